// Stand-in for Minecraft's frustum: the camera sees every entity.
package net.minecraft;

public class class_4604 {
	boolean isVisible(class_1297 entity) {
		return true;
	}
}
