// Stand-in for the ironSource SDK's controller holder: its message listener (a), null until one is set.
package com.ironsource.sdk.controller;

public class ControllerHolder {
    public ControllerMessageListener a;
}
