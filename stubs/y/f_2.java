// Stand-in for the app-ops compat helpers of a shrunk support library; hands on to android.app.AppOpsManager.
package y;

import android.app.AppOpsManager;
import android.content.Context;

public final class f_2 {
    /** Notes a proxy op for the package; gives the op's mode without throwing. */
    public static int a(Context context, String op, String packageName) {
        return a_2.c(context).noteProxyOpNoThrow(op, packageName);
    }

    public static final class a_2 {
        public static AppOpsManager c(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        /** The op's mode for the uid and package, without throwing. */
        public static int a(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            return appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String b(Context context) {
            return context.getOpPackageName();
        }
    }
}
