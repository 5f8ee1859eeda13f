/*
 * Media categories that NativeAdMediaInfo maps its integer code to, with UNKNOWN for any code
 * other than 0 or 1.
 */
package app.data.data.data.ads.media.ads.ads;

public enum MediaType {
    VIDEO,
    DISPLAY,
    UNKNOWN
}
