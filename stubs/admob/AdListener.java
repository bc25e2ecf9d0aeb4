// Stand-in for the ads SDK's banner listener (the SDK is not served): every event does nothing.
package admob;

public abstract class AdListener {
    public void I() {
    }

    public void onAdFailedToLoad(LoadError error) {
    }

    public void e() {
    }

    public void b() {
    }

    public void f() {
    }
}
