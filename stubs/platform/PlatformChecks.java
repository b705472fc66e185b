// Stand-in for a dependency of a dead library copy: the platform checks of ContextService.isCallerInstantApp.
package platform;

import android.content.Context;
import android.os.Build;

public final class PlatformChecks {
    public static boolean isInstantApp(Context context) {
        return false;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
