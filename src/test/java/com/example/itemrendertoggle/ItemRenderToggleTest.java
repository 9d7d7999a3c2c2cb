/*
 * Runs the client from a saved config that hides dropped items, compares its printed draws and
 * action-bar messages with the expected transcript, then checks the final state was saved and that
 * loading with no file gives visible.
 */
package com.example.itemrendertoggle;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import net.fabricmc.loader.launch.Launcher;

import org.junit.Test;

public class ItemRenderToggleTest {
	private static final Path CONFIG = Path.of("config/itemrendertoggle.json");

	@Test
	public void keyTogglesSavedDrawingOfDroppedItems() throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, "{\"droppedItemsVisible\": FALSE}");
		var out = new ByteArrayOutputStream();
		var console = System.out;
		// Three ticks: no key, one press of I, then two in one tick, each flipping the setting.
		System.setIn(new ByteArrayInputStream("\ni\nii\n".getBytes()));
		System.setOut(new PrintStream(out));
		Launcher.main(null);
		System.setOut(console);
		assertEquals("""
		class_1542: not drawn
		class_1297: drawn
		[action bar] message.itemrendertoggle.visible
		class_1542: drawn
		class_1297: drawn
		[action bar] message.itemrendertoggle.hidden
		[action bar] message.itemrendertoggle.visible
		class_1542: drawn
		class_1297: drawn
		""", out.toString());
		assertTrue(ItemRenderToggleConfig.load().areDroppedItemsVisible());
		Files.delete(CONFIG);
		assertTrue(ItemRenderToggleConfig.load().areDroppedItemsVisible());
	}
}
