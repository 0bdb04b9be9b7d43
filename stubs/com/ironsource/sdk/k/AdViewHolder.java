// Stand-in for an ironSource SDK ad view holder (short name e_2): not the real SDK. A click on one of
// the ad's named views goes to its listener, if one is set (ClickHandler kind 0).
package com.ironsource.sdk.k;

public class AdViewHolder {
    /** Names one view of the ad. */
    public static final class b_2 {
        public final String name;

        public b_2(String name) {
            this.name = name;
        }
    }

    /** Hears a click on a named view. */
    public interface a_2 {
        void a(b_2 view);
    }

    public a_2 a;
}
