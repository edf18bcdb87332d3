/*
 * Loads a YAML file into a document once, when constructed, and hands out that same document each
 * time; loading errors reach the caller as IOException.
 */
package com.welvilia.axplayerwarps.libs.axapi.config;

import com.welvilia.axplayerwarps.libs.axapi.libs.boostedyaml.YamlDocument;

import java.io.File;
import java.io.IOException;

public class Config {
    private final YamlDocument document;

    public Config(File file) throws IOException {
        this.document = YamlDocument.create(file);
    }

    public YamlDocument getBackingDocument() {
        return document;
    }
}
