// Stand-in for the ironSource SDK's controller message listener.
package com.ironsource.sdk.controller;

public interface ControllerMessageListener {
    void a(com.ironsource.sdk.g.AdUnit message);
}
