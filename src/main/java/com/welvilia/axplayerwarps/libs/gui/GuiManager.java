/*
 * A process-wide static map from names to gui classes, plus a debug flag that makes GuiFrame print
 * each condition it evaluates with its result.
 */
package com.welvilia.axplayerwarps.libs.gui;

import java.util.HashMap;

public class GuiManager {
    private static final HashMap<String, Class<?>> guiTypes = new HashMap<>();
    private static boolean debug = false;

    public static void registerGuiType(String name, Class<?> clazz) {
        guiTypes.put(name, clazz);
    }

    public static HashMap<String, Class<?>> getGuiTypes() {
        return guiTypes;
    }

    public static void setDebug(boolean debug) {
        GuiManager.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
