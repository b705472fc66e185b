// Stand-in for a dependency of dead library copies: the measurement logger read by ContextService and ActionRunnable kind 12.
package measurement;

public class ServiceLogger {
    public final Channel verboseChannel = new Channel();
    public final Channel errorLog = new Channel();
    public final Channel verboseLog = new Channel();

    public static class Channel {
        public void log(String message) {
        }

        public void logValue(String value, String message) {
        }
    }
}
