/*
 * Evaluates one comparison written as text, such as "3 >= 3" or "a == a", or the bare words true
 * and false.
 */
package com.welvilia.axplayerwarps.libs.gui.utils;

import java.util.List;

public class SimpleExpression {
    // Two-character operators come first, so that ">=" is not read as ">"
    private static final List<String> OPERATORS = List.of("==", "!=", ">=", "<=", ">", "<");

    public static boolean eval(String expression) {
        String trimmed = expression.trim();
        if (trimmed.equals("true") || trimmed.equals("false")) return Boolean.parseBoolean(trimmed);

        for (String operator : OPERATORS) {
            // The first operator in list order that occurs anywhere decides the split: "1 < 2 ==
            // true" splits at "==" into "1 < 2" and "true", which then compare as text and give
            // false.
            int index = trimmed.indexOf(operator);
            if (index == -1) continue;
            String left = trimmed.substring(0, index).trim();
            String right = trimmed.substring(index + operator.length()).trim();
            Double leftNumber = toNumber(left);
            Double rightNumber = toNumber(right);
            // If either side is not a number, only == and != work, as exact string equality; "a >
            // 1" throws.
            if (leftNumber == null || rightNumber == null) {
                if (operator.equals("==")) return left.equals(right);
                if (operator.equals("!=")) return !left.equals(right);
                throw new IllegalArgumentException("Cannot compare text with " + operator + ": " + expression);
            }
            // Numbers compare by value, so "2 == 2.0" is true.
            int compared = Double.compare(leftNumber, rightNumber);
            return switch (operator) {
                case "==" -> compared == 0;
                case "!=" -> compared != 0;
                case ">=" -> compared >= 0;
                case "<=" -> compared <= 0;
                case ">" -> compared > 0;
                default -> compared < 0;
            };
        }
        throw new IllegalArgumentException("Not a condition: " + expression);
    }

    private static Double toNumber(String str) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
