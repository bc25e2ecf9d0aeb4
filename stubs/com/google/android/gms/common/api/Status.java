// Stand-in for Play services' status (not served): a status code and the connection outcome behind it.
package com.google.android.gms.common.api;

import connection.ConnectionOutcome;

public class Status {
    public final int statusCode;
    public final ConnectionOutcome connectionOutcome;

    public Status(int statusCode, ConnectionOutcome outcome) {
        this.statusCode = statusCode;
        this.connectionOutcome = outcome;
    }
}
