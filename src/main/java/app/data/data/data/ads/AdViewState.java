package app.data.data.data.ads;

/**
 * The state of the view an ad is shown in.
 */
public final class AdViewState {
}
