// Stand-in for Play services' per-connection telemetry configuration (not served).
package service;

public class ConnectionConfig {
    public boolean enabled;
    public boolean timingEnabled;
    public int maxCalls;
    public int[] includedMethods;
    public int[] excludedMethods;
}
