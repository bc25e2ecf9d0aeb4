package app.telemetry;

import service.CallRecord;

/** A call record with the throttle settings it is to be sent under. */
public class ThrottleMessage {
    public final CallRecord record;
    public final int version;
    /**
     * Taken from the telemetry config; with none set, reports carry 0, 5000 and 100 for these
     * three.
     */
    public final int batchPeriod;
    public final int maxCalls;

    public ThrottleMessage(CallRecord record, int version, int batchPeriod, int maxCalls) {
        this.record = record;
        this.version = version;
        this.batchPeriod = batchPeriod;
        this.maxCalls = maxCalls;
    }
}
