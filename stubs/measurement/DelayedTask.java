// Stand-in for a dependency of a dead library copy: the pending task cancelled by ActionRunnable kind 12.
package measurement;

public class DelayedTask {
    public void cancel() {
    }
}
