package app.webview.compat;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Sets up a web view's settings: web storage on, content URL access off.
 */
public final class ConfigureSettingsTask implements Runnable {

    public final Context context;
    public final WebSettings settings;

    public ConfigureSettingsTask(Context context, WebSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public void run() {
        settings.setDomStorageEnabled(true);
        // Database storage is switched on along with DOM storage.
        settings.setDatabaseEnabled(true);
        settings.setAllowContentAccess(false);
    }

}
