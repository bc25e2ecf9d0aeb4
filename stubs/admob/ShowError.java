// Stand-in for the ads SDK's show error (the SDK is not served).
package admob;

public class ShowError {
}
