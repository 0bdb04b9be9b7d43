// Stand-in for the ironSource web controller's render-crash report: controller, product type and data.
package app.webview;

public class RenderCrashReport {
    public com.ironsource.sdk.controller.WebController controller;
    public com.ironsource.sdk.g.SdkEnums.ProductType kind;
    public String data;
}
