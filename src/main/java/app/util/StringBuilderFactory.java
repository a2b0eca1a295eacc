/*
 * Null text throws NullPointerException, as StringBuilder(String) does.
 */
package app.util;

/**
 * Creates string builders that start with the given text.
 */
public final class StringBuilderFactory {

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
