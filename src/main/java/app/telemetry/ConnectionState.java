package app.telemetry;

import api.ServiceApi;

/** One open connection of a client: the service client that takes its calls and how many it has sent. */
public class ConnectionState<T> {
    public final ServiceApi.Client callback;
    /**
     * Calls sent so far; once it reaches the connection config's maxCalls, no throttle config is
     * found.
     */
    public int requestCount;

    public ConnectionState(ServiceApi.Client callback) {
        this.callback = callback;
    }
}
