// Stand-in for Minecraft's key binding.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
	public static final Map<Integer, class_304> REGISTERED = new HashMap<>();
	public final int keyCode;
	private int timesPressed;

	/**
	 * Only the key code is kept, unlike Minecraft, which also keeps name and category.
	 */
	public class_304(String name, class_3675.class_307 type, int keyCode, class_11900 category) {
		this.keyCode = keyCode;
	}

	static void press(int keyCode) {
		class_304 binding = REGISTERED.get(keyCode);
		if (binding != null) {
			binding.timesPressed++;
		}
	}

	public boolean method_1436() {
		if (this.timesPressed == 0) {
			return false;
		}
		this.timesPressed--;
		return true;
	}

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
