/*
 * Holds ordered text substitutions and applies them one after another, so later pairs also act on
 * the output of earlier ones.
 */
package com.welvilia.axplayerwarps.libs.gui.replacements;

import java.util.LinkedHashMap;
import java.util.Map;

public class Replacements {
    private final Map<String, String> replacements = new LinkedHashMap<>();

    public Replacements add(String from, String to) {
        replacements.put(from, to);
        return this;
    }

    // Adds the other's pairs to this one
    public Replacements and(Replacements other) {
        // A key already present takes the other's value but keeps its original position in the
        // order.
        replacements.putAll(other.replacements);
        return this;
    }

    public String apply(String text) {
        for (Map.Entry<String, String> entry : replacements.entrySet()) {
            text = text.replace(entry.getKey(), entry.getValue());
        }
        return text;
    }
}
