// Stand-in for the ads SDK's full-screen content callback (the SDK is not served).
package admob;

public abstract class FullScreenCallback {
    public void onDismissed() {
    }

    public void onFailedToShow(ShowError error) {
    }

    public void onShown() {
    }
}
