// Stand-in for a dependency of a dead library copy: the present value of ContextService.zza.
package com.google.android.gms.internal.measurement;

public class x3_2 extends w3_2 {
    public final Object value;

    public x3_2(Object value) {
        this.value = value;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public Object a() {
        return value;
    }
}
