package app.cache.ipc;

import org.json.JSONObject;

/**
 * The JSON part and the payload of one fetch, kept together once both have arrived.
 */
public final class FetchResult
{
    public final JSONObject json;
    public final Payload payload;

    /**
     * Stores both parts as given; neither is checked for null.
     */
    public FetchResult(JSONObject json, Payload payload)
    {
        this.json = json;
        this.payload = payload;
    }
}
