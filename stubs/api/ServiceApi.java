// Stand-in for Play services' API type (not served); Client is what a connection hands its calls to.
package api;

public class ServiceApi {
    public interface Client {
    }
}
