/*
 * Mutable holder for an ad view's state bundle, its title and body views, and its ready, loading
 * and visibility flags, marked deprecated. Callers read and write its public fields directly.
 */
package app.ads.nativead.config;

import android.os.Bundle;
import android.view.View;

import app.data.data.data.ads.AdViewState;

@Deprecated
public class AdLegacyData {
    /**
     * Created with each instance, so state starts as an empty bundle rather than null.
     */
    public Bundle state = new Bundle();
    public AdViewState viewState;
    public boolean ready;
    public View titleView;
    public View bodyView;
    public boolean loading;
    public boolean isVisible;

    public void reset() {}
    public void bind() {}
    public void release() {}

    @Deprecated
    public void showInView(final View view) {}

    public void show() {}
}
