// Stand-in for Minecraft's entity render dispatcher.
package net.minecraft;

public class class_898 {
	public <E extends class_1297> boolean method_3950(E entity, class_4604 frustum, double x, double y, double z) {
		return frustum.isVisible(entity);
	}
}
