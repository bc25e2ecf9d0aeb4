// Stand-in for Play services' telemetry record of one call (not served).
package service;

public class CallRecord {
    public final int methodKey;
    public final int statusCode;
    public final int connectionStatus;
    public final long startTime;
    public final long endTime;
    public final String methodName;
    public final String callingEntity;
    public final int serviceId;

    public CallRecord(int methodKey, int statusCode, int connectionStatus, long startTime, long endTime,
            String methodName, String callingEntity, int serviceId) {
        this.methodKey = methodKey;
        this.statusCode = statusCode;
        this.connectionStatus = connectionStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        this.methodName = methodName;
        this.callingEntity = callingEntity;
        this.serviceId = serviceId;
    }
}
