// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class Language {
    private Language() {}

    private static final Map<String, String> TEXTS = new HashMap<>();

    /** Loads assets/namespace/lang/en_us.json from the class path, when it is there. */
    public static void load(String namespace) throws IOException {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> TEXTS.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    /** A missing key reads as the key. */
    public static String getOrDefault(String key) { return TEXTS.getOrDefault(key, key); }
}
