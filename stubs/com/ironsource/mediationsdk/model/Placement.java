// Stand-in for ironSource's ad placement: not the real SDK.
package com.ironsource.mediationsdk.model;

public class Placement {
    public final j_2 settings;

    public Placement(j_2 settings) {
        this.settings = settings;
    }
}
