// Stand-in for a dependency of a dead library copy: the cached file overrides of ContextService.zza.
package com.google.android.gms.internal.measurement;

public class n3_2 {
    public static w3_2 a;
}
