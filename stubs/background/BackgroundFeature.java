// Stand-in for the Facebook SDK's background-task feature: the class the crash shield marks for it.
package background;

public final class BackgroundFeature {
}
