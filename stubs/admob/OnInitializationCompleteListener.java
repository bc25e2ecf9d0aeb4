// Stand-in for the ads SDK's initialisation listener (the SDK is not served).
package admob;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
