package app.cache.ipc;

import android.content.Context;
import android.webkit.WebView;

/**
 * A web view whose lifecycle (pause, resume) its owner drives.
 */
public class ManagedWebView extends WebView
{
    /**
     * Only the context constructor exists, so layout XML cannot inflate this view.
     */
    public ManagedWebView(Context context)
    {
        super(context);
    }
}
