package app.telemetry;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * A client of the services: its open connections by key, and the handler that takes its messages.
 */
public class ApiClient {
    public final Handler handler;
    /**
     * ClientKey has no equals or hashCode, so a lookup must use the very key instance that was
     * put.
     */
    public final Map<ClientKey<?>, ConnectionState<?>> connections = new HashMap<>();
    public boolean connected;

    public ApiClient(Handler handler) {
        this.handler = handler;
    }

    public boolean isConnected() {
        return connected;
    }
}
