// Stand-in for a dependency of a dead library copy: the supplier type ContextService implements.
package com.google.android.gms.internal.measurement;

public interface y3 {
    Object zza();
}
