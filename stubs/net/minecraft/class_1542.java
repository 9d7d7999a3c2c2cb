// Stand-in for Minecraft's dropped item entity.
package net.minecraft;

public class class_1542 extends class_1297 {
}
