// Stand-in for the ads SDK's ad request (the SDK is not served); d_2.a_2 is its builder.
package z1;

public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
