// Stand-in for an ad SDK's callback type that the merged dispatcher implements.
package callbacks;

public interface SimpleCallback {
}
