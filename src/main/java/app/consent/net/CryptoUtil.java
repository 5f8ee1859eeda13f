/*
 * decrypt splits its input into salt, IV and ciphertext, derives a key from the password and salt
 * with deriveKey, then runs the cipher. ResponseParser.encrypt reuses deriveKey and the shared
 * SecureRandom to produce text in that same three-part layout. sortServers orders servers by
 * AppConfig.sortMode and then lifts those matching AppConfig.globalCountry and globalRegion to the
 * front. The remaining helpers pull a field out of key arrays, convert dp and px, draw bounded
 * random ints and pin a TextView's color.
 */
package app.consent.net;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Base64;
import android.widget.TextView;

import StringLookup.util.text.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import com.tortara.network.model.Server;

// Encryption helpers, list sorting and small view utilities.
public class CryptoUtil
{
    static {
        // The three results are discarded; only the calls themselves run, once, when the class
        // loads.
        StringDecoder.decode(-24924891113546L);
        StringDecoder.decode(-25006495492170L);
        StringDecoder.decode(-25096689805386L);
    }
    public static final SecureRandom random = new SecureRandom();

    /**
     * Both arrays become strings through the platform default charset before decrypt sees them.
     */
    public static String decryptBytes(byte[] cipherText, byte[] key)
    {
        String textString = new String(cipherText);
        String keyString = new String(key);
        return decrypt(textString, keyString);
    }

    public static String decrypt(String encryptedText, String key) {
        // Exactly three pieces are required, read as salt, IV and ciphertext, each Base64 without
        // line breaks. Split takes its argument as a regular expression.
        String[] parts = encryptedText.split(StringDecoder.decode(-24598473599050L));
        if (parts.length != 3)
            throw new IllegalArgumentException(StringDecoder.decode(-24607063533642L));
        byte[] saltBytes = decodeBase64(parts[0]);
        byte[] ivBytes = decodeBase64(parts[1]);
        byte[] encryptedBytes = decodeBase64(parts[2]);
        // The same password and salt always give the same key, so only the password used at
        // encryption time can decrypt; ResponseParser.encrypt uses the persisted install id.
        SecretKey secretKey = deriveKey(key, saltBytes);
        // Perform decryption
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(-24735912552522L));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException, such as a wrong key or corrupt data, is rethrown
            // unchecked with the original as its cause.
            throw new RuntimeException(e);
        }
    }

    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String string) {
        return Base64.decode(string, Base64.NO_WRAP);
    }

    /**
     * The key is 256 bits, which is 32 bytes, stretched over 1000 iterations. The raw bytes are
     * wrapped as a SecretKeySpec under the algorithm name from StringDecoder.
     */
    public static SecretKey deriveKey(String password, byte[] salt) {
        final int keyLength = 256;
        final int iterationCount = 1000;
        try {
            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount, keyLength);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(StringDecoder.decode(-24826106865738L));
            byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
            return new SecretKeySpec(keyBytes, StringDecoder.decode(-24907711244362L));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes the first item that passes both prefix checks and returns the piece after its first
     * separator. If no item qualifies, it returns the StringDecoder default. A qualifying item
     * without a separator throws ArrayIndexOutOfBoundsException.
     */
    public static String extractSecondPart(String[] keyArray) {
        String keyB = StringDecoder.decode(-24340775561290L);
        for (String item : keyArray) {
            if (!item.startsWith(StringDecoder.decode(-24345070528586L)) && item.startsWith(StringDecoder.decode(-24353660463178L))) {
                String[] keyParts = item.split(StringDecoder.decode(-24383725234250L));
                keyB = keyParts[1];
                break;
            }
        }
        return keyB;
    }
    /**
     * Same as extractSecondPart but takes index 2, so a qualifying item needs at least two
     * separators or the access throws.
     */
    public static String extractThirdPart(String[] keyArray) {
        String keyB = StringDecoder.decode(-24392315168842L);
        for (String item : keyArray) {
            if (!item.startsWith(StringDecoder.decode(-24396610136138L)) && item.startsWith(StringDecoder.decode(-24405200070730L))) {
                String[] keyParts = item.split(StringDecoder.decode(-24435264841802L));
                keyB = keyParts[2];
                break;
            }
        }
        return keyB;
    }
    /**
     * Sorts the list in place and returns that same list. forceMixed overrides
     * AppConfig.sortMode with mode 3.
     */
    public static List<Server> sortServers(List<Server> results, boolean forceMixed) {
        // 0 keeps the list as is, 1 sorts by priority, 2 by country, 3 by country in reverse
        final int sortMode;
        if(forceMixed)
            sortMode = 3;
        else
            sortMode = AppConfig.sortMode;
        // Mode 0 returns before both sorts, so the global-location pass is skipped as well.
        if(sortMode == 0)
            return results;
        Collections.sort(results, new Comparator<Server>() {
            @Override
            public int compare(Server o1, Server o2) {
                // A priority of at least 1 counts as set. Set ones sort ascending ahead of unset
                // ones, and unset ones compare equal; for example, priorities 3, 0, 1 end up as 1,
                // 3, 0.
                if (sortMode == 1) {
                    // Sort by priority
                    if (o1.priority >= 1 && o2.priority >= 1) {
                        return Long.compare(o1.priority, o2.priority);
                    } else if (o1.priority >= 1) {
                        return -1; // o1 comes before o2
                    } else {
                        return o2.priority >= 1 ? 1 : 0; // o2 comes before o1, or neither has one
                    }
                } else if (sortMode == 2){
                    // Sort by country
                    return o1.country.compareTo(o2.country);
                } else {
                    // Sort by country, descending
                    return o2.country.compareTo(o1.country);
                }
            }
        });
        // Collections.sort is stable, so this pass moves the items matching globalCountry and
        // globalRegion to the front. The rest keep the order from the first pass.
        Collections.sort(results, new Comparator<Server>() {
            @Override
            public int compare(Server o1, Server o2) {
                // The arguments are swapped so that a match sorts first: if only o2 matches,
                // Boolean.compare(true, false) is positive and o2 moves ahead. A null country or
                // region throws NullPointerException.
                return Boolean.compare(o2.country.equals(AppConfig.globalCountry) && o2.region.equals(AppConfig.globalRegion),
                        o1.country.equals(AppConfig.globalCountry) && o1.region.equals(AppConfig.globalRegion));
            }
        });
        return results;
    }

    /**
     * Multiplies by density to get px and divides to get dp, truncating the fraction. With density
     * 2.75, 10 dp becomes 27 px.
     */
    public static int convertDimension(int dimenOrPx, boolean toPx){
        int dpi;
        if(toPx)
            dpi = (int)(dimenOrPx * Resources.getSystem().getDisplayMetrics().density);
        else
            dpi = (int)(dimenOrPx / Resources.getSystem().getDisplayMetrics().density);
        return dpi;
    }
    /**
     * Both bounds are inclusive: min 2, max 5 gives nextInt(4)+2, so 2 to 5. If max is below min,
     * the bound is not positive and nextInt throws IllegalArgumentException.
     */
    public static int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    public static void keepTextColor(TextView textView)
    {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{android.R.attr.state_focused}, // focused
                new int[]{android.R.attr.state_enabled}, // enabled
        };

        int textColor = textView.getCurrentTextColor();
        // All three states map to the color read just above, so pressing or focusing the view no
        // longer changes its text color.
        int[] textColors = new int[]{
                textColor, // pressed color
                textColor, // focused color
                textColor // default color
        };

        ColorStateList colorStateList = new ColorStateList(states, textColors);
        textView.setTextColor(colorStateList);
    }
}
