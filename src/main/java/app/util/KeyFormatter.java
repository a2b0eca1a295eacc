/*
 * String.format uses the default locale, so digits and separators follow it.
 */
package app.util;

/**
 * Formats a single long value into a pattern.
 */
public final class KeyFormatter {

    public static String format(String format, long value) {
        return String.format(format, value);
    }
}
