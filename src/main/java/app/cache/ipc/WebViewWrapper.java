package app.cache.ipc;

/**
 * Wraps a managed web view together with the callback its client reports to.
 */
public class WebViewWrapper
{
    public final ManagedWebView webView;
    public final WebViewClientCallback callback;
    public final boolean blocked;

    /**
     * The fields are final and set only here, so a wrapper never swaps its view, callback or
     * blocked flag.
     */
    public WebViewWrapper(ManagedWebView webView, WebViewClientCallback callback, boolean blocked)
    {
        this.webView = webView;
        this.callback = callback;
        this.blocked = blocked;
    }
}
