/*
 * Supplies the API-level-21 variants of cookie access, WebView wrapping, resource responses and
 * mode, each override being final. Unlike the baseline, it reads CookieManager directly without
 * creating a CookieSyncManager, and it keeps the same null result for root or system processes and
 * on failure.
 */
package app.webview.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

import app.data.core.common.logging.EventLogger;
import app.cache.ipc.ReportConfig;
import app.cache.ipc.ErrorReporter;
import app.cache.ipc.LollipopWebViewWrapper;
import app.cache.ipc.WebViewWrapper;
import app.cache.ipc.ManagedWebView;
import app.cache.ipc.WebViewClientCallback;
import app.webview.reporting.ReportConfigs;

@TargetApi(21)
public class LollipopCookieCompat extends ExtendedApiLevelUtil {

    @Override
    public final CookieManager getCookieManager(Context context) {

        // Shares the baseline uid check, so root and system processes still get null.
        if (ApiLevelUtil.isSystemProcess()) {
            return null;
        }

        try {
            // From API 21 the CookieManager no longer needs a CookieSyncManager to be created
            // first.
            CookieManager cookieManager = CookieManager.getInstance();
            return cookieManager;

        } catch (Throwable e) {
            EventLogger.concat("Failed to obtain CookieManager.", e);
            ReportConfig stringArr = ReportConfigs.DEFAULT;
            // The report tag still names ApiLevelUtil.getCookieManager, so failures from either
            // variant are grouped under one tag.
            ErrorReporter.forConfig(stringArr.component, stringArr.channel).report(e, "ApiLevelUtil.getCookieManager");
        }

        return null;
    }

    @Override
    public final WebViewWrapper createWebViewWrapper(ManagedWebView webView, WebViewClientCallback wvcci, boolean blocked) {
        return new LollipopWebViewWrapper(webView, wvcci, blocked);
    }

    @Override
    public final WebResourceResponse createWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> responseHeaders, InputStream data) {
        // The full constructor keeps the status code, reason phrase and response headers.
        return new WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }

    @Override
    public final int getMode() {
        // Returns the platform Material alert-dialog theme resource id as the mode.
        return android.R.style.Theme_Material_Dialog_Alert;
    }

}
