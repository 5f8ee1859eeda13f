package web.ui.view;

import android.content.Context;
import android.webkit.WebSettings;

public class UserAgents {
    /**
     * The system WebView's user agent with the app's package name after it.
     */
    public static String buildUserAgent(Context context) {
        // The two parts are joined by one space, e.g. a default agent "Agent/1.0" in package "a.b"
        // gives "Agent/1.0 a.b".
        return WebSettings.getDefaultUserAgent(context) + " " + context.getPackageName();
    }
}
