// Stand-in for a dependency of a dead library copy: the event logger used by ActionRunnable kind 12.
package measurement;

import android.os.Bundle;

public class EventLogger {
    public void logEvent(long timestamp, Bundle params, String origin, String name) {
    }
}
