// Stand-in for a dependency of a dead library copy: the measurement "going to background" task of ActionRunnable kind 12.
package measurement;

public class BackgroundTask {
    public BackgroundHandler handler;
    public long timestamp;
    public long elapsedTime;
}
