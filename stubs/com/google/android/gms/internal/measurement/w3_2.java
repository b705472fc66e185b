// Stand-in for a dependency of a dead library copy: the optional value of ContextService.zza.
package com.google.android.gms.internal.measurement;

public abstract class w3_2 {
    public abstract boolean b();

    public abstract Object a();
}
