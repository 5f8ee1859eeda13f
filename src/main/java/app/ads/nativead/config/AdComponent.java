/*
 * Marker interface with no methods; AdLifecycleObserver extends it so lifecycle-aware ad parts
 * share this common type.
 */
package app.ads.nativead.config;

public interface AdComponent { }
