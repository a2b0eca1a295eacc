/*
 * Static lookups that map small integer codes to fixed label strings, plus an int-to-string join.
 */
package app.util;

/**
 * Helpers that render state values to labels.
 */
public final class StateLabels {

    public static String describeState(int state) {
        return switch (state) {
            case 1 -> "NONE";
            case 2 -> "ADDING";
            case 3 -> "REMOVING";
            // Unmatched codes, including 0 and negatives, return the four-letter text null rather
            // than a null reference.
            default -> "null";
        };
    }

    public static String describeStep(int step) {
        return switch (step) {
            case 1 -> "INITIALIZE";
            case 2 -> "SWITCH_TO_SOURCE_SERVICE";
            case 3 -> "DECODE_DATA";
            default -> "null";
        };
    }

    public static String appendInt(String prefix, int value) {
        return prefix + value;
    }
}
