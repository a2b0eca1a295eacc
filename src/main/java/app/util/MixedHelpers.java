/*
 * Static helpers that map interpolation codes to labels, join strings, count unused list entries
 * and show a toast through the application context.
 */
package app.util;

import androidx.fragment.app.Fragment;

import com.velbevel.devplayer.activities.AppActivity;

import java.util.ArrayList;

import toast.ToastMaker;

/**
 * Label lookups and tiny string/collection helpers.
 */
public final class MixedHelpers {

    /**
     * Size minus used, so 5 entries with 2 used gives 3; the result goes negative when used
     * exceeds the size.
     */
    public static int remainingCount(ArrayList<?> list, int used) {
        return list.size() - used;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static StringBuilder appendPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String describeInterpolation(int value) {
        // Code 1 gives EXPONENTIAL and 2 gives LINEAR; any other code gives the text null.
        return value == 1 ? "EXPONENTIAL" : value == 2 ? "LINEAR" : "null";
    }

    public static void showToast(String message, int duration, int gravity) {
        ToastMaker.make(AppActivity.getAppContext(), message, duration, gravity).show();
    }
}
