// Stand-in for a dependency of a dead library copy: the parsed file overrides of ContextService.zza.
package com.google.android.gms.internal.measurement;

import androidx.collection.SimpleArrayMap;

public class l3_2 {
    public l3_2(SimpleArrayMap<String, SimpleArrayMap<String, String>> overrides) {
    }
}
