package app.webview.compat;

// Puts the player into state 4 and lets it react to the change.
public final class ResetStateTask implements Runnable {

    /**
     * Set once in the constructor.
     */
    public final MediaPlayerImpl target;

    @Override
    public final void run() {
        MediaPlayerImpl mediaPlayerImpl = target;
        // The state is set before the callback so onStateChanged sees state 4.
        mediaPlayerImpl.state = 4;
        mediaPlayerImpl.onStateChanged();
    }

    public ResetStateTask(MediaPlayerImpl mediaPlayerImpl) {
        target = mediaPlayerImpl;
    }

}
