// Stand-in for the ads SDK's initialisation status (the SDK is not served).
package admob;

public class InitializationStatus {
}
