// Stand-in for the ironSource SDK's controller holder: its message listener (a), null until one is set.
package com.ironsource.sdk.controller;

public class g_2 {
    public n_2 a;
}
