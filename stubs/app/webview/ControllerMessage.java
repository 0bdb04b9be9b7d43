// Stand-in for the ironSource web controller's pending ad message: product type and data.
package app.webview;

public class ControllerMessage {
    public com.ironsource.sdk.g.SdkEnums.ProductType kind;
    public String data;
}
