// Stand-in for Minecraft 1.21.1 (intermediary names): MutableText (a literal or a translatable text).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    // An unknown key reads as the key itself; "%s" and "%1$s" take the arguments, texts resolved too.
    @Override
    public String method_10851() {
        if (literal != null) {
            return literal;
        }
        String template = Lang.EN_US.getOrDefault(key, key);
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof class_2561 text ? text.method_10851() : String.valueOf(args[i]);
        }
        try {
            return String.format(Locale.ROOT, template, resolved);
        } catch (IllegalFormatException exception) {
            return template;
        }
    }

    // Every assets/<ns>/lang/en_us.json of the loaded mods, read once when a text is first resolved.
    private static final class Lang {
        static final Map<String, String> EN_US = load();

        private static Map<String, String> load() {
            Map<String, String> translations = new HashMap<>();
            try {
                // Only the loaded mods' lang files are read, so a game key such as
                // container.inventory reads as the key itself unless a mod defines it; the game
                // also reads its own language files.
                for (Path assets : class_3300.roots("assets")) {
                    try (Stream<Path> namespaces = Files.list(assets)) {
                        for (Path file : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            try (Reader reader = Files.newBufferedReader(file)) {
                                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                                    translations.put(entry.getKey(), entry.getValue().getAsString());
                                }
                            }
                        }
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
            return translations;
        }
    }
}
