// Stand-in for a dependency of a dead library copy: the absent value of ContextService.zza.
package com.google.android.gms.internal.measurement;

public class v3_2 extends w3_2 {
    public static final v3_2 b = new v3_2();

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Object a() {
        throw new IllegalStateException();
    }
}
