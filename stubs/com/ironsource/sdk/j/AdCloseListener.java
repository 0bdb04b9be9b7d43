// Stand-in for the ironSource SDK's ad-close listener of the web controller.
package com.ironsource.sdk.j;

public interface AdCloseListener {
    void onCloseRequested();
}
