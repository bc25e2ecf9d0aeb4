// Stand-in for Play services' telemetry configuration holder (not served): one instance, whose config
// may be missing.
package service;

public class TelemetryConfigManager {
    public static final TelemetryConfigManager instance = new TelemetryConfigManager();
    public TelemetryConfig config;

    public static TelemetryConfigManager getInstance() {
        return instance;
    }
}
