// Stand-in for Google's User Messaging Platform consent information: not the real SDK. There is no
// consent form, and ads may be requested.
package com.google.android.ump;

public class ConsentInformation {
    public boolean canRequestAds() {
        return true;
    }

    /** Forgets the stored consent; none is stored here. */
    public void reset() {}
}
