package app.webview.compat;

import android.content.Context;
import android.media.AudioManager;

public final class AudioVolumeState {

    // Need data synchronization.
    public boolean muted = false;
    /**
     * A negative volume marks it invalid; getVolume then reports 1.0.
     */
    public float volume = 1.0f;

    public final synchronized boolean isMuted() {
        return muted;
    }

    public final synchronized boolean isVolumeValid() {
        return volume >= 0.0f;
    }

    public final synchronized void setVolume(float volume) {
        this.volume = volume;
    }

    public final synchronized float getVolume() {
        // Invalid volume falls back to full volume, e.g. -1.0 gives 1.0.
        return isVolumeValid() ? volume : 1.0f;
    }

    public final synchronized void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** Android volume output (stream) channel type. */
    private static final int OUTPUT_STREAM_TYPE = AudioManager.STREAM_MUSIC;

    /**
     * Returns the music stream volume as a fraction in 0..1, e.g. 7 of 15 gives about 0.47.
     */
    public static float getSystemVolume(Context context) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            // Can't get volume setting proceed as if audio it is off.
            return 0;
        }
        int systemVolume = audioManager.getStreamVolume(
                OUTPUT_STREAM_TYPE);
        int maxSystemVolume = audioManager.getStreamMaxVolume(
                OUTPUT_STREAM_TYPE);
        // Guards the division below; a zero maximum would give NaN or infinity.
        if (maxSystemVolume == 0) {
            // Can't get volume setting proceed as if audio it is off.
            return 0;
        }
        return ((float) systemVolume) / maxSystemVolume;
    }

}
