/*
 * Callback interface that declares no methods, so any class can implement it without adding code.
 */
package app.ads.nativead.config;

public interface AdLoaderCallback {
}
