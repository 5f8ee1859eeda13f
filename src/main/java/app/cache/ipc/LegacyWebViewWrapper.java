package app.cache.ipc;

/**
 * The web view wrapper used below API level 21.
 */
public class LegacyWebViewWrapper extends WebViewWrapper
{
    /**
     * Adds nothing; hands all three arguments unchanged to WebViewWrapper.
     */
    public LegacyWebViewWrapper(ManagedWebView webView, WebViewClientCallback callback, boolean blocked)
    {
        super(webView, callback, blocked);
    }
}
