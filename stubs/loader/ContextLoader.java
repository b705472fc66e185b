// Stand-in for a dependency of a dead library copy: the loader made by ContextService.createFactory.
package loader;

import android.content.Context;

public class ContextLoader implements Loader {
    public ContextLoader(Context context, int mode) {
    }
}
