package app.cache.ipc;

/**
 * Receives what a wrapped web view's client reports.
 */
public interface WebViewClientCallback
{
}
