// Stand-in for the ironSource SDK's controller message listener.
package com.ironsource.sdk.controller;

public interface n_2 {
    void a(com.ironsource.sdk.g.c_2 message);
}
