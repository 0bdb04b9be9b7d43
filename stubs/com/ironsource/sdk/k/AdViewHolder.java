// Stand-in for an ironSource SDK ad view holder: not the real SDK. A click on one of
// the ad's named views goes to its listener, if one is set (ClickHandler kind 0).
package com.ironsource.sdk.k;

public class AdViewHolder {
    /** Names one view of the ad. */
    public static final class ViewName {
        public final String name;

        public ViewName(String name) {
            this.name = name;
        }
    }

    /** Hears a click on a named view. */
    public interface ViewClickListener {
        void a(ViewName view);
    }

    public ViewClickListener a;
}
