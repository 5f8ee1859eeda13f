/*
 * Lifecycle callbacks for an ad component: implementers receive destroy, resume and pause events
 * and are also typed as AdComponent.
 */
package app.ads.nativead.config;

public interface AdLifecycleObserver extends AdComponent {
    void onDestroy();
    void onResume();
    void onPause();
}
