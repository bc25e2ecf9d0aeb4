// Stand-in for the ads SDK's ad request (the SDK is not served); AdRequest.Builder is its builder.
package admob;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
