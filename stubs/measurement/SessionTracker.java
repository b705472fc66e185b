// Stand-in for a dependency of a dead library copy: the session tracker used by ActionRunnable kind 12.
package measurement;

public class SessionTracker {
    public Object service;
    public EngagementTracker engagementTracker;

    public void verifyState() {
    }

    public static class EngagementTracker {
        public Object pendingTask;

        public void record(long elapsedTime, boolean force, boolean reset) {
        }
    }
}
