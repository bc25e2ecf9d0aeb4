// Stand-in for Play services' connection info of a client (not served).
package service;

public class ClientInfo {
    public ConnectionConfig config;
}
