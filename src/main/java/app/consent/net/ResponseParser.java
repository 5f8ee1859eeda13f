/*
 * Writes a JSON configuration into preferences through EventLogger, keeps one random id per
 * install in SharedPreferences, and encrypts text with a key derived from that id. encrypt calls
 * getOrCreateId, so the first encryption creates and saves the id. CryptoUtil.deriveKey and
 * CryptoUtil.random supply the key and random bytes, and the output layout is the one
 * CryptoUtil.decrypt reads.
 */
package app.consent.net;

import android.content.Context;
import android.content.SharedPreferences;

import StringLookup.util.text.StringDecoder;
import app.core.lib.sdk.common.prefs.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class ResponseParser {
    public final Context context;

    public ResponseParser(Context context) {
        this.context = context;
    }

    /**
     * Stores each member of the configuration object through the preferences under its own name:
     * booleans as booleans, everything else (arrays and objects as JSON) as text. Returns the body,
     * or null when it is not a JSON object.
     */
    public String parse(String body) {
        try {
            // A body that is not a JSON object fails here, before any write, so nothing is stored.
            // Only top-level members are walked.
            JSONObject config = new JSONObject(body);
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = config.get(key);
                if (value instanceof Boolean) {
                    EventLogger.putBoolean(context, key, (Boolean) value);
                } else {
                    // Numbers go through toString, so 5 is stored as "5", and a JSON null is
                    // stored as the text "null".
                    EventLogger.putString(context, key, value.toString());
                }
            }
            return body;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getOrCreateId(){
        // The package name serves as both the preference file name and the key inside it. apply
        // saves in the background, and later calls return the same UUID.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String persistedId = prefs.getString(context.getPackageName(), null);
        if (persistedId == null) {
            persistedId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(context.getPackageName(), persistedId);
            editor.apply();
        }
        return persistedId;
    }
    public String encrypt(String text)
    {
        String androidId = getOrCreateId();
        // A fresh 32-byte salt and an IV of the cipher's block size are drawn on every call, so
        // the same text encrypts differently each time. Both travel in the output so the key and
        // IV can be rebuilt.
        byte[] saltBytes = new byte[32]; // 256 bits
        CryptoUtil.random.nextBytes(saltBytes);
        SecretKey secretKey = CryptoUtil.deriveKey(androidId, saltBytes);

        String encryptedText;
        try {
            Cipher cipher;
            cipher = Cipher.getInstance(StringDecoder.decode(-24443854776394L));
            byte[] ivBytes;
            ivBytes = new byte[cipher.getBlockSize()];
            CryptoUtil.random.nextBytes(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
            byte[] encryptedBytes;
            encryptedBytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));

            String ivString = CryptoUtil.encodeBase64(ivBytes);
            String saltString = CryptoUtil.encodeBase64(saltBytes);
            String encryptedString = CryptoUtil.encodeBase64(encryptedBytes);
            // Output is salt, IV and ciphertext, each Base64 without line breaks, joined by the
            // two StringDecoder separators. This is the same order in which CryptoUtil.decrypt
            // reads its parts.
            encryptedText = String.format(StringDecoder.decode(-24534049089610L), saltString, StringDecoder.decode(-24581293729866L), ivString, StringDecoder.decode(-24589883664458L), encryptedString);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        return encryptedText;
    }
}
