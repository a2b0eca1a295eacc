/*
 * Static helpers that add a settings row to an activity, apply a linear coordinate transform and
 * join strings with ints.
 */
package app.util;

import com.velbevel.devplayer.activities.NewSettingsActivity;

/**
 * Small string and settings helpers.
 */
public final class StringHelpers {

    /** Displays a settings entry using a string resource for its description. */
    public static void showSettingsItem(NewSettingsActivity activity,
                                        int descResId,
                                        String currentValue,
                                        String title,
                                        int iconResId,
                                        int requestCode) {
        // The resource id is resolved to text first, because addSettingItem receives the
        // description as text along with the title, icon id and request code.
        String description = activity.getString(descResId);
        activity.addSettingItem(title, description, iconResId, requestCode);
    }

    public static float roundWithOffset(float px, float origin, float scale, float offset) {
        // Shifts by origin, scales, then adds offset, so px 10, origin 4, scale 2 and offset 1
        // give 13.
        return (px - origin) * scale + offset;
    }

    public static String buildWithCapacity(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String appendToBuilder(StringBuilder sb, int value, String suffix) {
        // The int and suffix go into the caller's builder, so it keeps them after this call
        // returns.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
