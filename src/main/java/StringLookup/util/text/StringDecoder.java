package StringLookup.util.text;

/**
 * The app's own string literals are hidden behind numeric ids. They stay hidden: an id reads as its
 * own text, so a value stored under an id is found again only under the same id.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    /**
     * Returns the id's decimal text, so the same id always gives the same string.
     */
    public static String decode(long id) {
        return String.valueOf(id);
    }
}
