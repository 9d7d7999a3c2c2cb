/*
 * Loads the saved visibility flag at client start, registers a toggle key with a default of I, and
 * after each client tick flips the flag and saves it through ItemRenderToggleConfig. The static
 * flag is what the render mixin reads through areDroppedItemsVisible.
 */
package com.example.itemrendertoggle;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class ItemRenderToggleClient implements ClientModInitializer {
	public static final String MOD_ID = "itemrendertoggle";

	/**
	 * Volatile so a read on another thread sees the latest toggle; starts true until
	 * onInitializeClient copies the saved value.
	 */
	private static volatile boolean droppedItemsVisible = true;

	private static ItemRenderToggleConfig config;

	@Override
	public void onInitializeClient() {
		config = ItemRenderToggleConfig.load();
		droppedItemsVisible = config.areDroppedItemsVisible();

		class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "general"));
		class_304 toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.itemrendertoggle.toggle",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_I,
				category
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Loops while method_1436 returns true, so each true result flips and saves once; an
			// even number of results in one tick leaves the flag as it was.
			while (toggleKey.method_1436()) {
				droppedItemsVisible = !droppedItemsVisible;
				config.setDroppedItemsVisible(droppedItemsVisible);
				config.save();

				// Without field_1724 the message is skipped, but the flip and save still happen.
				if (client.field_1724 != null) {
					String messageKey = droppedItemsVisible
							? "message.itemrendertoggle.visible"
							: "message.itemrendertoggle.hidden";
					client.field_1724.method_7353(class_2561.method_43471(messageKey), true);
				}
			}
		});
	}

	public static boolean areDroppedItemsVisible() {
		return droppedItemsVisible;
	}
}
