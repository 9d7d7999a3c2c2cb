/*
 * Holds the single droppedItemsVisible setting in memory and persists it as itemrendertoggle.json
 * in the Fabric config directory. load never throws: a missing file, an unreadable file or a file
 * without the key all give the default true, with a warning for the last two. save writes the
 * whole JSON to a sibling .tmp file and then moves it over the real file, logging instead of
 * throwing on failure.
 */
package com.example.itemrendertoggle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ItemRenderToggleConfig {
	private static final Logger LOGGER = LoggerFactory.getLogger(ItemRenderToggleClient.MOD_ID);
	/**
	 * Finds the key and a true or false value anywhere in the text, ignoring case, so
	 * "droppedItemsVisible": FALSE still parses to false; other keys and overall JSON shape are
	 * not checked.
	 */
	private static final Pattern VISIBLE_VALUE =
			Pattern.compile("\"droppedItemsVisible\"\\s*:\\s*(true|false)", Pattern.CASE_INSENSITIVE);
	private static final Path CONFIG_PATH =
			FabricLoader.getInstance().getConfigDir().resolve(ItemRenderToggleClient.MOD_ID + ".json");

	private boolean droppedItemsVisible = true;

	private ItemRenderToggleConfig() {
	}

	static ItemRenderToggleConfig load() {
		ItemRenderToggleConfig config = new ItemRenderToggleConfig();
		if (!Files.isRegularFile(CONFIG_PATH)) {
			return config;
		}

		try {
			String json = Files.readString(CONFIG_PATH, StandardCharsets.UTF_8);
			Matcher matcher = VISIBLE_VALUE.matcher(json);
			// Only the first match counts, so a duplicated key keeps its first value.
			if (matcher.find()) {
				config.droppedItemsVisible = Boolean.parseBoolean(matcher.group(1));
			} else {
				LOGGER.warn("Ignoring invalid config at {}", CONFIG_PATH);
			}
		} catch (IOException exception) {
			LOGGER.warn("Could not read config at {}; using defaults", CONFIG_PATH, exception);
		}

		return config;
	}

	boolean areDroppedItemsVisible() {
		return this.droppedItemsVisible;
	}

	void setDroppedItemsVisible(boolean droppedItemsVisible) {
		this.droppedItemsVisible = droppedItemsVisible;
	}

	void save() {
		Path temporaryPath = CONFIG_PATH.resolveSibling(CONFIG_PATH.getFileName() + ".tmp");
		// Built by hand because there is only one boolean; for false the file holds an object with
		// the single line "droppedItemsVisible": false.
		String json = "{\n  \"droppedItemsVisible\": " + this.droppedItemsVisible + "\n}\n";

		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			Files.writeString(
					temporaryPath,
					json,
					StandardCharsets.UTF_8,
					StandardOpenOption.CREATE,
					StandardOpenOption.TRUNCATE_EXISTING,
					StandardOpenOption.WRITE
			);
			// Write to a temporary file first so a failed write never leaves a half-written config
			try {
				Files.move(
						temporaryPath,
						CONFIG_PATH,
						StandardCopyOption.ATOMIC_MOVE,
						StandardCopyOption.REPLACE_EXISTING
				);
			} catch (AtomicMoveNotSupportedException ignored) {
				// Falls back to a plain replacing move when the file system cannot move
				// atomically, so the save still completes.
				Files.move(temporaryPath, CONFIG_PATH, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException exception) {
			LOGGER.warn("Could not save config at {}", CONFIG_PATH, exception);
		}
	}
}
