// Stand-in for the ironSource SDK's events tracker: holds the events-server settings (b).
package com.ironsource.a;

public class b_2 {
    public a_2 b = new a_2();
}
