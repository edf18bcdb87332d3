/*
 * Replaces registered placeholder strings in text with what their resolvers return for the given
 * parameters.
 */
package com.welvilia.axplayerwarps.libs.axapi.placeholders;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class PlaceholderHandler {
    private static final Map<String, Function<PlaceholderParameters, String>> placeholders = new LinkedHashMap<>();

    public static void register(String placeholder, Function<PlaceholderParameters, String> resolver) {
        placeholders.put(placeholder, resolver);
    }

    public static String parse(String text, PlaceholderParameters parameters) {
        // Keys go in registration order, so a later key inside an earlier resolver's result is
        // replaced as well; a resolver runs only when its key occurs.
        for (Map.Entry<String, Function<PlaceholderParameters, String>> entry : placeholders.entrySet()) {
            if (text.contains(entry.getKey())) {
                text = text.replace(entry.getKey(), entry.getValue().apply(parameters));
            }
        }
        return text;
    }
}
