/*
 * Supplies API-level-16 behaviour for WebView-related platform calls, with instance methods kept
 * overridable. Cookie access is refused in root or system processes and otherwise set up through
 * CookieSyncManager; failures are logged and reported rather than thrown. WebSettings work is
 * split between a task handed to TaskRunner and two file-access flags set directly. Several
 * methods return fixed defaults, such as an unknown network type or mode 1.
 */
package app.webview.compat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import java.io.InputStream;
import java.util.Map;

import app.data.core.common.logging.EventLogger;
import app.cache.ipc.LegacyWebViewWrapper;
import app.cache.ipc.ReportConfig;
import app.cache.ipc.ErrorReporter;
import app.cache.ipc.WebViewWrapper;
import app.cache.ipc.ManagedWebView;
import app.cache.ipc.NetworkType;
import app.cache.ipc.WebViewClientCallback;
import app.webview.reporting.ReportConfigs;
import platform.common.tasks.util.TaskRunner;

@TargetApi(16)
public class ApiLevelUtil {

    /**
     * Root and system uids share this check, which getCookieManager uses to return null, so
     * callers must accept a null CookieManager.
     */
    public static boolean isSystemProcess() {
        final int uid = android.os.Process.myUid();
        return uid == 0 /* root */ || uid == 1000 /* system */;
    }

    public CookieManager getCookieManager(Context context) {

        // No cookie manager is created in a root or system process.
        if (isSystemProcess()) {
            return null;
        }

        try {
            // On these older API levels the sync manager has to exist before
            // CookieManager.getInstance is used.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            return cookieManager;

        } catch (Throwable e) {
            EventLogger.concat("Failed to obtain CookieManager.", e);
            ReportConfig stringArr = ReportConfigs.DEFAULT;
            ErrorReporter.forConfig(stringArr.component, stringArr.channel).report(e, "ApiLevelUtil.getCookieManager");
        }

        return null;
    }

    public boolean configureWebSettings(Context context, WebSettings ws) {

        // The remaining setup is handed to ConfigureSettingsTask through TaskRunner, while the two
        // file-access flags below are set here on the calling thread.
        TaskRunner.run(context, new ConfigureSettingsTask(context, ws));

        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);

        // Reports success whatever the task does.
        return true;
    }

    public static boolean pauseWebView(ManagedWebView webView) {

        // A null view is reported as false and nothing is paused.
        if (webView == null) {
            return false;
        }

        webView.onPause();
        return true;
    }

    public WebViewWrapper createWebViewWrapper(ManagedWebView webView, WebViewClientCallback wvcci, boolean blocked) {
        return new LegacyWebViewWrapper(webView, wvcci, blocked);
    }

    public void setActivityTheme(Activity activity) {
    }

    public NetworkType getNetworkType(Context context, TelephonyManager tm) {
        // Telephony state is not consulted at this level.
        return NetworkType.ENUM_UNKNOWN;
    }

    public WebResourceResponse createWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> responseHeaders, InputStream data) {
        // Status code, reason phrase and headers are dropped, because only the three-argument
        // constructor is used here.
        return new WebResourceResponse(mimeType, encoding, data);
    }

    public boolean isViewAttached(View view) {
        throw null;
    }

    public int getSettingsInt(ContentResolver cr) {
        throw null;
    }

    public int getSecureInt(ContentResolver cr) {
        throw null;
    }

    public Drawable getBlurredDrawable(Context context, Bitmap bitmap, boolean isOpaque, float blurRadius) {
        throw null;
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        throw null;
    }

    public void initialize(Context context) {
        throw null;
    }

    public long getTimestamp() {
        throw null;
    }

    public int getMode() {
        return 1;
    }

    public int getStatus() {
        throw null;
    }

    public String getProcessName(Context context) {
        throw null;
    }

    public boolean onConfigurationChanged(Activity activityForContext, Configuration configuration) {
        // False means the configuration change was not handled here.
        return false;
    }

}
