/*
 * Walks the data folder under each root path of each loaded Fabric mod and reads every JSON file
 * under tags/block or tags/blocks in each namespace. Each file's values entries go into one shared
 * map, keyed by a class_2960 id built from the namespace and the file's relative path. The map is
 * then resolved twice: once from tags whose path looks like a log, stem or hyphae tag, and once
 * from tags whose path names burnable logs. Both passes follow '#' references to other collected
 * tags. Folders and files that cannot be read are logged at debug level and skipped.
 */
package dev.renmevia.carpentersdelight.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.renmevia.carpentersdelight.CarpentersDelight;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;

/** Discovers log and stem block tags bundled in the data folders of loaded mods. */
public final class LogSourceDiscovery {
	private LogSourceDiscovery() {}

	/**
	 * Files from all mods merge into one map, so a tag defined by several mods holds the union of
	 * their entries before it is resolved.
	 */
	public static Result scanBundledTags() {
		Map<class_2960, Set<String>> tags = new HashMap<>();

		for (ModContainer container : FabricLoader.getInstance().getAllMods()) {
			for (Path root : container.getRootPaths()) {
				scanDataRoot(root.resolve("data"), tags);
			}
		}

		Set<class_2960> sources = resolveMatchingTags(tags, false);
		Set<class_2960> burnables = resolveMatchingTags(tags, true);
		CarpentersDelight.LOGGER.info("Discovered {} bundled log sources ({} burnable) from block tags",
				sources.size(), burnables.size());
		return new Result(Set.copyOf(sources), Set.copyOf(burnables));
	}

	private static void scanDataRoot(Path dataRoot, Map<class_2960, Set<String>> tags) {
		if (!Files.isDirectory(dataRoot)) {
			return;
		}
		try (Stream<Path> namespaces = Files.list(dataRoot)) {
			namespaces.filter(Files::isDirectory).forEach(namespaceRoot -> {
				String namespace = namespaceRoot.getFileName().toString();
				scanTagDirectory(namespace, namespaceRoot.resolve("tags/block"), tags);
				// Both the singular and plural folder names feed the same map, so block and blocks
				// variants of one tag id merge.
				scanTagDirectory(namespace, namespaceRoot.resolve("tags/blocks"), tags);
			});
		} catch (IOException exception) {
			CarpentersDelight.LOGGER.debug("Could not scan tag root {}", dataRoot, exception);
		}
	}

	private static void scanTagDirectory(String namespace, Path tagRoot, Map<class_2960, Set<String>> tags) {
		if (!Files.isDirectory(tagRoot)) {
			return;
		}
		try (Stream<Path> paths = Files.walk(tagRoot)) {
			paths.filter(Files::isRegularFile)
					.filter(path -> path.getFileName().toString().endsWith(".json"))
					.forEach(path -> readBlockTag(namespace, tagRoot, path, tags));
		} catch (IOException exception) {
			CarpentersDelight.LOGGER.debug("Could not scan block tags in {}", tagRoot, exception);
		}
	}

	private static void readBlockTag(String namespace, Path tagRoot, Path file, Map<class_2960, Set<String>> tags) {
		// Example: namespace foo and file tags/block/logs/oak.json give relative logs/oak and tag
		// text foo:logs/oak. Backslashes become slashes so Windows paths produce the same id.
		String relative = tagRoot.relativize(file).toString().replace('\\', '/');
		relative = relative.substring(0, relative.length() - ".json".length());
		class_2960 tagId = class_2960.method_12829(namespace + ":" + relative);
		if (tagId == null) {
			return;
		}

		try (Reader reader = Files.newBufferedReader(file)) {
			JsonElement parsed = JsonParser.parseReader(reader);
			if (!parsed.isJsonObject()) {
				return;
			}
			JsonArray values = parsed.getAsJsonObject().getAsJsonArray("values");
			if (values == null) {
				return;
			}
			// The entry set is created only after a values array is found, so a file without one
			// adds no key.
			Set<String> entries = tags.computeIfAbsent(tagId, ignored -> new HashSet<>());
			for (JsonElement value : values) {
				if (value.isJsonPrimitive()) {
					entries.add(value.getAsString());
				} else if (value.isJsonObject()) {
					JsonObject object = value.getAsJsonObject();
					if (object.has("id")) {
						entries.add(object.get("id").getAsString());
					}
				}
			}
		} catch (Exception exception) {
			CarpentersDelight.LOGGER.debug("Could not parse block tag {}", file, exception);
		}
	}

	/**
	 * Breadth-first walk seeded with every matching tag id. Nested '#' references are followed
	 * even when the nested tag's own path would not match, and visitedTags stops cycles such as a
	 * tag that includes itself. A referenced tag that no scanned file defines resolves to no
	 * entries.
	 */
	private static Set<class_2960> resolveMatchingTags(Map<class_2960, Set<String>> tags, boolean burnableOnly) {
		Set<class_2960> result = new HashSet<>();
		Set<class_2960> visitedTags = new HashSet<>();
		ArrayDeque<class_2960> queue = new ArrayDeque<>();
		tags.keySet().stream()
				.filter(id -> burnableOnly ? isBurnableLogTag(id) : isLogTag(id))
				.forEach(queue::add);

		while (!queue.isEmpty()) {
			class_2960 tag = queue.removeFirst();
			if (!visitedTags.add(tag)) {
				continue;
			}
			for (String raw : tags.getOrDefault(tag, Set.of())) {
				if (raw.startsWith("#")) {
					class_2960 nested = class_2960.method_12829(raw.substring(1));
					if (nested != null) {
						queue.add(nested);
					}
				} else {
					class_2960 block = class_2960.method_12829(raw);
					if (block != null) {
						result.add(block);
					}
				}
			}
		}
		return result;
	}

	private static boolean isLogTag(class_2960 id) {
		String path = id.method_12832().toLowerCase(Locale.ROOT);
		// Example: c:logs, minecraft:oak_logs, x:logs/birch and y:crimson_stems match, but a path
		// like logs_extra fails every test.
		return path.equals("logs") || path.startsWith("logs/") || path.endsWith("_logs") || path.endsWith("/logs")
				|| path.contains("logs_that_burn") || path.equals("stems") || path.startsWith("stems/")
				|| path.endsWith("_stems") || path.equals("hyphae") || path.startsWith("hyphae/");
	}

	private static boolean isBurnableLogTag(class_2960 id) {
		String path = id.method_12832().toLowerCase(Locale.ROOT);
		// Paths are lowercased first, so mixed-case folder names still match. Burnable tags are
		// resolved in a separate pass, so a block can appear in both result sets.
		return path.contains("logs_that_burn") || path.contains("burnable_logs");
	}

	/**
	 * sources comes from the broad log, stem and hyphae match, and burnable comes from the
	 * burnable-only match. Both are unmodifiable copies.
	 */
	public record Result(Set<class_2960> sources, Set<class_2960> burnable) {}
}
