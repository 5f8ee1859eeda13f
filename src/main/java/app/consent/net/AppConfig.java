/*
 * Holds process-wide static settings that any class can read or overwrite directly: three byte
 * arrays, five strings obtained from StringDecoder.decode, an ads flag, and counters and text
 * fields left at their defaults. Initialization happens once, when the class is first used. The
 * JVM runs the field initializers from top to bottom and then the static block. Because every
 * member is static and non-final, all callers share one copy, and a change made by one caller is
 * seen by the others.
 */
package app.consent.net;

import StringLookup.util.text.StringDecoder;

public class AppConfig {
    /**
     * The arrays are public and mutable, so code that changes an element or replaces an array
     * changes it for every reader.
     */
    public static byte[] firstSealedData = new byte[] {78, 71, 72, 89, 122, 67, 121, 51, 77, 88, 122, 100, 121, 55, 73, 108, 100, 53, 122, 53, 88, 50, 89, 43, 53, 47, 43, 53, 109, 82, 47, 107, 47, 81, 82, 114, 90, 65, 85, 102, 73, 54, 73 , 61, 93, 75, 47, 86, 48, 53, 115, 50, 88, 109, 73, 68, 79, 74, 103, 120, 110, 104, 82, 89, 104, 71, 65, 61, 61, 93, 116, 83, 86, 82, 70, 101, 84, 88, 65, 101, 86, 111, 74, 108, 120, 119, 74, 65, 86, 78, 78 , 113, 87, 82, 106, 87, 43, 80, 113, 99, 48, 47, 115, 90, 67, 71, 119, 108, 112, 78, 104, 50, 52, 88, 53, 111, 115, 111, 72, 86, 118, 87, 119, 104, 119, 53, 69, 66, 68, 89, 97, 102, 122, 69};
    public static byte[] secondSealedData = new byte[] {74, 97, 81, 49, 120, 73, 82, 110, 121, 47, 113, 76, 70, 69, 85, 88, 101, 67, 119, 52, 43, 85, 84, 74, 104, 100, 65, 66, 116, 100, 103, 71, 100, 104, 99, 72, 67, 71, 87, 84, 87, 114, 69, 61, 93, 69, 119, 104, 117, 111, 101, 113, 51, 78, 107, 82, 100, 104, 109, 114, 50, 65, 69, 52, 116, 106, 65, 61, 61, 93, 80, 111, 102, 86, 109, 89, 120, 89, 106, 56, 52, 117, 74, 118, 77, 119, 110, 105, 97, 70, 114, 122, 83, 101, 119, 86, 73, 112, 52, 49, 66, 108, 120, 110, 103, 111, 116, 73, 98, 111, 112, 50, 112, 114, 115, 52, 115, 111, 76, 49, 102, 86, 121, 118, 122, 97, 53, 49, 118, 55, 74, 79, 54, 47};
    public static byte[] thirdSealedData = new byte[] {102, 115, 53, 73, 71, 122, 101, 52, 75, 118, 97, 50, 100, 77, 73, 72, 106, 118, 120, 109, 48, 67, 57, 50, 51, 122, 71, 97, 88, 72, 48, 122, 106, 81, 117, 76, 108, 67, 81, 104, 110, 77, 73, 61, 93, 114, 66, 105, 66, 104, 68, 115, 99, 66, 86, 47, 68, 108, 87, 83, 79, 120, 53, 103, 56, 56, 103, 61, 61, 93, 107, 74, 55, 65, 69, 114, 110, 113, 79, 83, 111, 80, 90, 53, 43, 109, 99, 43, 109, 109, 86, 119, 74, 51, 107, 49, 104, 81, 108, 115, 57, 104, 100, 53, 52, 109, 68, 109, 84, 71, 97, 97, 84, 85, 102, 75, 122, 75, 108, 99, 99, 102, 50, 69, 67, 84, 65, 102, 97, 115, 78, 79, 113, 66, 82, 106, 90, 114, 104, 112, 65, 122, 80, 120, 51, 55, 114, 78, 112, 55, 84, 103, 84, 119, 78, 103, 61, 61};
    /**
     * Each decode call runs once, in declaration order, during class initialization. An exception
     * thrown here would surface as an ExceptionInInitializerError on first use of AppConfig.
     */
    public static String globalCountry = StringDecoder.decode(-21884054267978L);
    public static String globalRegion = StringDecoder.decode(-21948478777418L);
    public static String supportEmail = StringDecoder.decode(-22068737861706L);
    public static String fourthText = StringDecoder.decode(-22133162371146L);
    public static String privacyUrl = StringDecoder.decode(-22236241586250L);
    /**
     * Ads start enabled; only an assignment at runtime turns this true.
     */
    public static boolean adsDisabled = false;

    static {
        // The decoded value is not stored. The call runs after the field initializers above and
        // only once per class load.
        StringDecoder.decode(-22481054722122L);
    }

    /**
     * These fields have no initializer, so they read as null, false or 0 until assigned.
     */
    public static String appReady;
    public static String logTag;
    public static String userAgent;
    public static String cachePath;
    public static boolean useCustomKeys;
    public static int clickCount;
    public static int sortMode;
}
