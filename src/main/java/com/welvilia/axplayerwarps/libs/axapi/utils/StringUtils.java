/*
 * Turns MiniMessage markup such as "<green>Hi" into an Adventure text component.
 */
package com.welvilia.axplayerwarps.libs.axapi.utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

public class StringUtils {

    public static Component format(String text) {
        return MiniMessage.miniMessage().deserialize(text);
    }
}
