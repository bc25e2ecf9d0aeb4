// Stand-in for Play services' telemetry configuration (not served).
package service;

public class TelemetryConfig {
    public boolean enabled;
    public boolean timingEnabled;
    public int batchPeriod;
    public int maxCalls;
    public int version;
}
