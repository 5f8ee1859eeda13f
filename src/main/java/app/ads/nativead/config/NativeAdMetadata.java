/*
 * Extends AdMetadata without adding methods, so implementers provide exactly the AdMetadata
 * getters.
 */
package app.ads.nativead.config;

public interface NativeAdMetadata extends AdMetadata {
}
