/*
 * setGravity uses zero x and y offsets, so the toast sits right at the gravity's edge or centre.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds toasts; the caller shows them.
 */
public final class ToastMaker {

    public static Toast make(Context context, String message, int duration, int gravity) {
        Toast toast = Toast.makeText(context, message, duration);
        toast.setGravity(gravity, 0, 0);
        return toast;
    }
}
