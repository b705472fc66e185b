// Stand-in for a dependency of a dead library copy: the cached UserManager read by ContextService.zza.
package com.google.android.gms.internal.measurement;

import android.os.UserManager;

public class h3_2 {
    public static UserManager a;
}
