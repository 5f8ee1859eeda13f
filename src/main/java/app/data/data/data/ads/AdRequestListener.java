package app.data.data.data.ads;

/**
 * Listens to an ad request.
 */
public interface AdRequestListener {
}
