// Stand-in for a dependency of a dead library copy: the flag class read by ContextService.zza.
package com.google.android.gms.internal.measurement;

public class t3_2 {
    public static Object f;
}
