/*
 * Tests ResultReporter, which turns a finished task into a call record and hands it to the
 * client's handler. The handler here overrides sendMessageAtTime, so each message lands in the
 * sent list instead of a queue and can be checked at once. Each test starts from a connected
 * client that holds one connection under key, with service id 7 and no telemetry config. report
 * runs one reporter with method key 3.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.StatusException;
import connection.ConnectionOutcome;
import service.BaseClient;
import service.ClientInfo;
import service.ConnectionConfig;
import service.TelemetryConfig;
import service.TelemetryConfigManager;
import tasks.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class ResultReporterTest {

    private final List<Message> sent = new ArrayList<>();
    /**
     * Handler routes sendMessage, sendMessageDelayed and post through sendMessageAtTime, so this
     * one override catches them all. Returning the add result reports the send as accepted.
     */
    private final ApiClient client = new ApiClient(new Handler(Looper.getMainLooper()) {
        @Override
        public boolean sendMessageAtTime(Message message, long uptimeMillis) {
            return sent.add(message);
        }
    });
    private final ClientKey<Object> key = new ClientKey<>();
    private final BaseClient<Object> service = new BaseClient<>();
    private final ConnectionState<Object> connection = new ConnectionState<>(service);

    @Before
    public void connect() {
        client.connected = true;
        client.connections.put(key, connection);
        service.serviceId = 7;
        // The config manager is a shared singleton, so it is reset before each test; otherwise one
        // test's config would leak into the next.
        TelemetryConfigManager.getInstance().config = null;
    }

    /**
     * A TaskResult stub with three fixed answers; each test sets at most one of successful,
     * canceled or an exception.
     */
    private static TaskResult<Object> result(boolean successful, boolean canceled, Exception exception) {
        return new TaskResult<Object>() {
            public boolean isSuccessful() {
                return successful;
            }

            public boolean isCanceled() {
                return canceled;
            }

            public Exception getException() {
                return exception;
            }
        };
    }

    /** Reports the result and returns the message sent, or null. */
    private ThrottleMessage report(TaskResult<Object> result, long startTimeMillis) {
        sent.clear();
        // A fresh reporter is built for each call, and method key 3 is the value the tests expect
        // back in record.methodKey.
        new ResultReporter<Object>(client, 3, key, startTimeMillis).onComplete(result);
        if (sent.isEmpty()) {
            return null;
        }
        // Each report message has what 18 and a ThrottleMessage as obj, and only the first message
        // sent is looked at.
        assertEquals(18, sent.get(0).what);
        return (ThrottleMessage) sent.get(0).obj;
    }

    @Test
    public void aFinishedTaskIsReportedToTheClientsHandler() {
        // With no config set, the message carries version 0, a batch period of 5000 and a cap of
        // 100, and a zero start time is kept as it is.
        ThrottleMessage message = report(result(true, false, null), 0);
        assertEquals(3, message.record.methodKey);
        assertEquals(7, message.record.serviceId);
        assertEquals(0, message.record.statusCode);
        assertEquals(0, message.record.connectionStatus);
        assertEquals(0, message.version);
        assertEquals(5000, message.batchPeriod);
        assertEquals(100, message.maxCalls);
        assertEquals(0L, message.record.startTime);
    }

    @Test
    public void outcomesMapToStatusCodes() {
        // Canceled maps to 100 and any other exception to 101. A StatusException gives its status
        // code, plus its connection outcome's code when it has one and -1 when it has none.
        ThrottleMessage canceled = report(result(false, true, null), 0);
        assertEquals(100, canceled.record.statusCode);
        assertEquals(-1, canceled.record.connectionStatus);

        // Status 8 with outcome 2 gives statusCode 8 and connectionStatus 2.
        ThrottleMessage failed = report(result(false, false, new StatusException(new Status(8, new ConnectionOutcome(2)))), 0);
        assertEquals(8, failed.record.statusCode);
        assertEquals(2, failed.record.connectionStatus);

        ThrottleMessage noOutcome = report(result(false, false, new StatusException(new Status(9, null))), 0);
        assertEquals(9, noOutcome.record.statusCode);
        assertEquals(-1, noOutcome.record.connectionStatus);

        ThrottleMessage other = report(result(false, false, new IllegalStateException()), 0);
        assertEquals(101, other.record.statusCode);
        assertEquals(-1, other.record.connectionStatus);
    }

    @Test
    public void configSetsTimingAndThrottleOrStopsReporting() {
        TelemetryConfig config = new TelemetryConfig();
        // The config is set once and then changed in place, so each assertion sees the fields as
        // they were set just above it.
        TelemetryConfigManager.getInstance().config = config;
        config.enabled = false;
        // With telemetry disabled, nothing is sent at all.
        assertNull(report(result(true, false, null), 1000L));

        config.enabled = true;
        config.timingEnabled = true;
        config.version = 2;
        config.batchPeriod = 60;
        config.maxCalls = 5;
        // With timing on, the given start time of 1000 and a positive end time are recorded, and
        // the config's version, period and cap replace the defaults.
        ThrottleMessage timed = report(result(true, false, null), 1000L);
        assertEquals(2, timed.version);
        assertEquals(60, timed.batchPeriod);
        assertEquals(5, timed.maxCalls);
        assertEquals(1000L, timed.record.startTime);
        assertTrue(timed.record.endTime > 0);

        // A disconnected client also drops the report, even with telemetry enabled.
        client.connected = false;
        assertNull(report(result(true, false, null), 0));
    }

    @Test
    public void connectionConfigFiltersMethodsAndCapsCalls() {
        ConnectionConfig config = new ConnectionConfig();
        service.clientInfo = new ClientInfo();
        service.clientInfo.config = config;
        config.maxCalls = 2;
        // findThrottleConfig is called directly with the connection, its service and a method key;
        // a config that is not enabled yields null.
        assertNull(ResultReporter.findThrottleConfig(connection, service, 3));

        config.enabled = true;
        assertSame(config, ResultReporter.findThrottleConfig(connection, service, 3));
        // An excluded method is refused. Once included methods are set, 3 is accepted again even
        // though it is still excluded, while 5, not listed, is refused.
        config.excludedMethods = new int[] {3};
        assertNull(ResultReporter.findThrottleConfig(connection, service, 3));
        config.includedMethods = new int[] {3, 4};
        assertSame(config, ResultReporter.findThrottleConfig(connection, service, 3));
        assertNull(ResultReporter.findThrottleConfig(connection, service, 5));
        // A request count of 2 reaches the cap of 2, so the config is refused.
        connection.requestCount = 2;
        assertNull(ResultReporter.findThrottleConfig(connection, service, 3));

        // Through the reporter: a connection config overrides the cap, and none drops the record.
        TelemetryConfigManager.getInstance().config = new TelemetryConfig();
        TelemetryConfigManager.getInstance().config.enabled = true;
        // The count of 2 left from above is what makes this report null. Resetting it to 0 lets
        // the next one through with maxCalls 2.
        assertNull(report(result(true, false, null), 0));
        connection.requestCount = 0;
        assertEquals(2, report(result(true, false, null), 0).maxCalls);
    }
}
