// Stand-in for the Adjust attribution SDK's event: not the real SDK.
package com.adjust.sdk;

public class AdjustEvent {
    final String token;
    double revenue;
    String currency;

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
