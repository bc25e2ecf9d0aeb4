// Stand-in for the ads SDK's load error (the SDK is not served).
package z1;

public class i_2 {
}
