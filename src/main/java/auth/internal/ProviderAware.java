/*
 * Lets an implementing type report its provider id through a single getter.
 */
package auth.internal;

public interface ProviderAware {

  public String getProviderId();
}
