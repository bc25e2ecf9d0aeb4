/*
 * Turns a finished API task into a call record and posts it to the client's handler. onComplete
 * stops early unless the client is connected, the global telemetry config is missing or enabled,
 * the connection for key exists, and its callback is a BaseClient. It then takes the version,
 * batch period and call limit from the global config. For clients with client info,
 * findThrottleConfig may override or veto those values. Finally it maps the task outcome to two
 * status numbers and sends message 18 carrying a ThrottleMessage.
 */
package app.telemetry;

import android.os.Handler;

import com.google.android.gms.common.api.Status;

import service.TelemetryConfig;

public final class ResultReporter<T> implements tasks.CompletionListener<T> {
    public final ApiClient client;
    public final int clientId;
    public final ClientKey<?> key;
    public final long startTimeMillis;

    public ResultReporter(ApiClient client, int clientId, ClientKey apiKey, long startTimeMillis) {
        this.client = client;
        this.clientId = clientId;
        this.key = apiKey;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final void onComplete(tasks.TaskResult<T> result) {
        if (this.client.isConnected()) {
            TelemetryConfig config = service.TelemetryConfigManager.getInstance().config;
            // A missing config counts as enabled, so reporting goes ahead with the built-in
            // defaults.
            if (config == null || config.enabled) {
                ConnectionState<?> connectionState = this.client.connections.get(this.key);
                if (connectionState != null) {
                    api.ServiceApi.Client callback = connectionState.callback;
                    if (callback instanceof service.BaseClient) {
                        service.BaseClient baseClient = (service.BaseClient) callback;
                        // Timing needs a positive start time; a reporter built with 0 never
                        // records times.
                        boolean timingEnabled = this.startTimeMillis > 0L;
                        int serviceId = baseClient.serviceId;
                        int version;
                        int batchPeriod;
                        int maxCalls;
                        if (config != null) {
                            timingEnabled &= config.timingEnabled;
                            batchPeriod = config.batchPeriod;
                            maxCalls = config.maxCalls;
                            version = config.version;
                            // The per-connection config replaces both the timing flag and
                            // maxCalls, and a null result drops the record entirely.
                            if (baseClient.clientInfo != null && !baseClient.skipsConnectionConfig()) {
                                service.ConnectionConfig connectionConfig = findThrottleConfig(connectionState, baseClient, this.clientId);
                                if (connectionConfig == null) {
                                    return;
                                }
                                timingEnabled = connectionConfig.timingEnabled && this.startTimeMillis > 0L;
                                maxCalls = connectionConfig.maxCalls;
                            }
                        } else {
                            // These defaults apply only when the config manager holds no config;
                            // timing then depends on the start time alone.
                            version = 0;
                            batchPeriod = 5000;
                            maxCalls = 100;
                        }
                        ApiClient owner = this.client;
                        int statusCode;
                        int connectionStatus;
                        // Outcome mapping: success gives 0 and 0, and cancellation gives 100 and
                        // -1. A StatusException gives its status code and the outcome's error
                        // code, or -1 when there is no outcome. Any other failure gives 101 and
                        // -1.
                        if (result.isSuccessful()) {
                            statusCode = 0;
                            connectionStatus = 0;
                        } else if (result.isCanceled()) {
                            statusCode = 100;
                            connectionStatus = -1;
                        } else {
                            Exception exception = result.getException();
                            if (exception instanceof api.StatusException) {
                                Status status = ((api.StatusException) exception).status;
                                statusCode = status.statusCode;
                                connection.ConnectionOutcome outcome = status.connectionOutcome;
                                connectionStatus = outcome == null ? -1 : outcome.errorCode;
                            } else {
                                statusCode = 101;
                                connectionStatus = -1;
                            }
                        }
                        long startTime;
                        long endTime;
                        if (timingEnabled) {
                            // The stored start time and the current clock time are the
                            // call's start and end; both stay 0 when timing is off.
                            startTime = this.startTimeMillis;
                            endTime = System.currentTimeMillis();
                        } else {
                            startTime = 0L;
                            endTime = 0L;
                        }
                        service.CallRecord record = new service.CallRecord(this.clientId, statusCode, connectionStatus, startTime, endTime, null, null, serviceId);
                        Handler handler = owner.handler;
                        // The record is handed to the handler instead of being processed here, so
                        // its handling runs on the handler's looper thread rather than on the
                        // thread that completed the task.
                        handler.sendMessage(handler.obtainMessage(18, new ThrottleMessage(record, version, batchPeriod, maxCalls)));
                    }
                }
            }
        }
    }

    // Returns the connection's config when calls with this id may still be reported, else null.
    public static service.ConnectionConfig findThrottleConfig(ConnectionState<?> connectionState, service.BaseClient<?> baseClient, int id) {
        service.ClientInfo clientInfo = baseClient.clientInfo;
        service.ConnectionConfig config;
        if (clientInfo == null) {
            config = null;
        } else {
            config = clientInfo.config;
        }
        // An included-method list takes precedence: when it is present, only ids in it pass and
        // the excluded list is ignored; otherwise ids in the excluded list fail.
        if (config != null && config.enabled) {
            int[] includedMethods = config.includedMethods;
            if (includedMethods == null) {
                int[] excludedMethods = config.excludedMethods;
                if (excludedMethods != null && util.ArrayHelper.contains(excludedMethods, id)) {
                    return null;
                }
            } else if (!util.ArrayHelper.contains(includedMethods, id)) {
                return null;
            }
            // The call limit is checked against the connection's current requestCount. With
            // includedMethods {3, 7}, id 7, maxCalls 100 and 99 requests, the config is returned;
            // with 100 requests, or with id 5, the result is null.
            if (connectionState.requestCount < config.maxCalls) {
                return config;
            }
        }
        return null;
    }
}
