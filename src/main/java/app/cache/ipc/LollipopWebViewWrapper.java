package app.cache.ipc;

/**
 * The web view wrapper used from API level 21 on.
 */
public class LollipopWebViewWrapper extends LegacyWebViewWrapper
{
    /**
     * Same fields as the legacy wrapper; the arguments pass straight through.
     */
    public LollipopWebViewWrapper(ManagedWebView webView, WebViewClientCallback callback, boolean blocked)
    {
        super(webView, callback, blocked);
    }
}
