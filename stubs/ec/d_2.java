// Stand-in for the utilities of a shrunk networking library; hands on to okhttp3's duration check.
package ec;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class d_2 {
    /** The duration in milliseconds; throws IllegalArgumentException when it is negative or out of range. */
    public static int b(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
