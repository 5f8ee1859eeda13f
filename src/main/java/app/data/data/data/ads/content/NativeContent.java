package app.data.data.data.ads.content;

/**
 * The content of a native ad.
 */
public final class NativeContent {
    /**
     * Not instantiable; it only groups the Asset type.
     */
    private NativeContent() {
    }

    /** One asset (image, text, ...) of a native ad. */
    public static final class Asset {
    }
}
