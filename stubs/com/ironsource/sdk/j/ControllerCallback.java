// Stand-in for the ironSource SDK's controller call callback (passed through by the bridge tasks).
package com.ironsource.sdk.j;

public interface ControllerCallback {
}
