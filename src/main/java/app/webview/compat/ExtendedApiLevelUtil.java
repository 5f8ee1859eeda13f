package app.webview.compat;

/**
 * The API level helpers between the base (API 16) and the Lollipop ones; it changes nothing of
 * the base.
 */
public class ExtendedApiLevelUtil extends ApiLevelUtil {
}
