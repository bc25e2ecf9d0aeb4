// Stand-in for the ads SDK's banner listener (the SDK is not served): every event does nothing.
package z1;

public abstract class b_2 {
    public void I() {
    }

    public void c(i_2 error) {
    }

    public void e() {
    }

    public void b() {
    }

    public void f() {
    }
}
