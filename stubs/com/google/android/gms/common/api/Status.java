// Stand-in for Play services' status (not served): a status code and the connection outcome behind it.
package com.google.android.gms.common.api;

import connection.ConnectionOutcome;

public class Status {
    public final int i;
    public final ConnectionOutcome l;

    public Status(int statusCode, ConnectionOutcome outcome) {
        this.i = statusCode;
        this.l = outcome;
    }
}
