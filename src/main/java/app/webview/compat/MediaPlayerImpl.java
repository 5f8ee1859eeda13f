package app.webview.compat;

/**
 * A media player's state, with the hook run after each change of it.
 */
public class MediaPlayerImpl {

    /**
     * Set it, then call onStateChanged; the field does not call the hook itself.
     */
    public int state;

    /** Called after state has changed; a player that reacts to changes overrides it. */
    public void onStateChanged() {
    }

}
