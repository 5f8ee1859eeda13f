package app.webview.reporting;

import app.cache.ipc.ReportConfig;

/**
 * The report configs the web view code reports its errors under.
 */
public final class ReportConfigs
{
    /**
     * One shared config; every report under it has component WebView and channel default.
     */
    public static final ReportConfig DEFAULT = new ReportConfig("WebView", "default");

    private ReportConfigs()
    {
    }
}
