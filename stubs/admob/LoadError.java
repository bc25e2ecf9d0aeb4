// Stand-in for the ads SDK's load error (the SDK is not served).
package admob;

public class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
