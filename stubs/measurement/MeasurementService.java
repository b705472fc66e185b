// Stand-in for a dependency of dead library copies: the measurement service read by ContextService and ActionRunnable kind 12.
package measurement;

import android.content.Context;

public class MeasurementService {
    public ServiceLogger logger;
    public MeasurementPrefs prefs;
    public Config config;
    public EventLogger eventLogger;

    public static MeasurementService getInstance(Context context, Object params, Object initTime) {
        return new MeasurementService();
    }

    public static void checkInitialized(ServiceLogger logger) {
        check(logger);
    }

    public static void checkLog(ServiceLogger logger) {
        check(logger);
    }

    public static void checkPrefs(MeasurementPrefs prefs) {
        check(prefs);
    }

    public static void checkEventLogger(EventLogger eventLogger) {
        check(eventLogger);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static class Config {
        public boolean isDisabled() {
            return false;
        }
    }
}
