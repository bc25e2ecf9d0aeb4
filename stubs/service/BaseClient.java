// Stand-in for Play services' base service client (not served).
package service;

import api.ServiceApi;

public class BaseClient<T> implements ServiceApi.Client {
    public int serviceId;
    public ClientInfo clientInfo;
    public boolean skipsConnectionConfig;

    public boolean skipsConnectionConfig() {
        return skipsConnectionConfig;
    }
}
