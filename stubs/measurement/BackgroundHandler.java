// Stand-in for a dependency of a dead library copy: the handler read by ActionRunnable kind 12.
package measurement;

public class BackgroundHandler {
    public Object tracker;
}
