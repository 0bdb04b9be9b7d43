// Stand-in for the Facebook SDK's deferred-task feature: the class the crash shield marks for it.
package deferred;

public final class DeferredFeature {
}
