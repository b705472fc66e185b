// Stand-in for a dependency of a dead library copy: the consent form loader of ActionRunnable kind 9.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public class ConsentFormLoader {
    public final AtomicReference<Object> loadListener = new AtomicReference<>();
}
