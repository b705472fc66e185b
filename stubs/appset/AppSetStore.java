// Stand-in for a dependency of a dead library copy: the app set ID store checked by ActionRunnable kind 8.
package appset;

import android.content.Context;

public class AppSetStore {
    public Context context;
}
