/*
 * Single-method callback that receives the updated immersive-mode state as a boolean.
 */
package app.ads.nativead.config;

public interface ImmersiveModeListener {
    void onImmersiveModeUpdated(boolean enabled);
}
