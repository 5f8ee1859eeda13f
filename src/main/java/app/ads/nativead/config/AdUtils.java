/*
 * Final class with no members, so it cannot be subclassed and has only the default constructor.
 */
package app.ads.nativead.config;

public final class AdUtils {
}
