/*
 * Wraps a JSON object describing ad media. It derives the media type from the integer media_type
 * field, and getScriptType then picks a script type from that media type.
 */
package app.data.data.data.ads.media.ads.ads;

import org.json.JSONObject;

public class NativeAdMediaInfo {
    public final JSONObject json;

    public NativeAdMediaInfo(JSONObject json) {
        this.json = json;
    }

    /**
     * Only DISPLAY yields null; VIDEO and UNKNOWN both return "javascript". For example,
     * media_type 7 maps to UNKNOWN and so gives "javascript".
     */
    public String getScriptType() {
        switch (getMediaType()) {
            case DISPLAY:
                return null;
            case VIDEO:
            default:
                return "javascript";
        }
    }

    public MediaType getMediaType() {
        // optInt returns -1 when the key is missing or its value is not a number, so a missing
        // field maps to UNKNOWN; 0 means DISPLAY and 1 means VIDEO.
        switch (json.optInt("media_type", -1)) {
            case 0:
                return MediaType.DISPLAY;
            case 1:
                return MediaType.VIDEO;
            default:
                return MediaType.UNKNOWN;
        }
    }
}
