// Stand-in for Minecraft's client: a tick for each line of input.
package net.minecraft;

import java.util.Scanner;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements Runnable {
	public class_746 field_1724 = new class_746();

	@Override
	public void run() {
		class_1297[] entities = {new class_1542(), new class_1297()};
		for (Scanner input = new Scanner(System.in); input.hasNextLine(); ) {
			// A letter's GLFW key code is its upper-case code
			input.nextLine().toUpperCase().chars().forEach(class_304::press);
			ClientTickEvents.END_CLIENT_TICK.forEach(callback -> callback.onEndTick(this));
			for (class_1297 entity : entities) {
				boolean drawn = new class_898().method_3950(entity, new class_4604(), 0, 0, 0);
				System.out.println(entity.getClass().getSimpleName() + (drawn ? ": drawn" : ": not drawn"));
			}
		}
	}
}
