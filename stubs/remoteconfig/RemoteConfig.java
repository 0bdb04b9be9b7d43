// Stand-in for Firebase Remote Config: another name of config.RemoteConfig (one object).
package remoteconfig;

public final class RemoteConfig extends config.RemoteConfig {}
