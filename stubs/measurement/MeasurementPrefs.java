// Stand-in for a dependency of a dead library copy: the preferences used by ActionRunnable kind 12.
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeasurementPrefs {
    public final AtomicBoolean backgroundFlag = new AtomicBoolean();
}
