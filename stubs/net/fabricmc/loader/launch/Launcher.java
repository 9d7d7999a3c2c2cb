// Stand-in for Fabric Loader's launch, on the real Mixin library.
package net.fabricmc.loader.launch;

import java.io.*;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Launcher extends MixinServiceAbstract implements IClassBytecodeProvider {
	private static final ClassLoader LIBRARIES = Launcher.class.getClassLoader();

	public static void main(String[] args) throws Exception {
		System.setProperty("mixin.service", Launcher.class.getName());
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		var mod = new String(LIBRARIES.getResourceAsStream("fabric.mod.json").readAllBytes());
		Mixins.addConfiguration(first(mod, "mixins"));
		var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		var transformer =
				((Launcher) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();

		// Classes in directories are the mod's and the stand-ins'; those in jars are libraries
		var game = new ClassLoader(LIBRARIES) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				var url = LIBRARIES.getResource(name.replace('.', '/') + ".class");
				if (url == null || !url.getProtocol().equals("file") || findLoadedClass(name) != null) {
					return super.loadClass(name, resolve);
				}
				try {
					var bytes = transformer.transformClassBytes(name, name, url.openStream().readAllBytes());
					return defineClass(name, bytes, 0, bytes.length);
				} catch (IOException exception) {
					throw new ClassNotFoundException(name, exception);
				}
			}
		};
		var entrypoint = game.loadClass(first(mod, "client")).getConstructor().newInstance();
		entrypoint.getClass().getMethod("onInitializeClient").invoke(entrypoint);
		((Runnable) game.loadClass("net.minecraft.class_310").getConstructor().newInstance()).run();
	}

	/**
	 * Only the first string of a JSON list is taken, so just one mixin config and one client
	 * entrypoint are loaded, whereas Fabric Loader loads every one listed in fabric.mod.json.
	 */
	private static String first(String json, String list) {
		return json.replaceAll("(?s).*\"" + list + "\"\\s*:\\s*\\[\\s*\"([^\"]+).*", "$1");
	}

	public String getName() {
		return "Launcher";
	}

	public boolean isValid() {
		return true;
	}

	public IClassProvider getClassProvider() {
		return null;
	}

	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	public IClassTracker getClassTracker() {
		return null;
	}

	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	public InputStream getResourceAsStream(String name) {
		return LIBRARIES.getResourceAsStream(name);
	}

	public ClassNode getClassNode(String name) throws IOException {
		return getClassNode(name, true, 0);
	}

	public ClassNode getClassNode(String name, boolean runTransformers) throws IOException {
		return getClassNode(name, runTransformers, 0);
	}

	/**
	 * The runTransformers flag is ignored and the bytes are read untransformed, whereas Fabric's
	 * Mixin service can pass them through its transformers first.
	 */
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
		ClassNode node = new ClassNode();
		new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, readerFlags);
		return node;
	}

	public static class Properties extends HashMap<IPropertyKey, Object> implements IGlobalPropertyService {
		// Mixin resolves each name once and keeps its key
		public IPropertyKey resolveKey(String name) {
			return new IPropertyKey() {};
		}

		public <T> T getProperty(IPropertyKey key) {
			return getProperty(key, null);
		}

		public void setProperty(IPropertyKey key, Object value) {
			put(key, value);
		}

		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) getOrDefault(key, defaultValue);
		}

		public String getPropertyString(IPropertyKey key, String defaultValue) {
			return Objects.toString(get(key), defaultValue);
		}
	}
}
