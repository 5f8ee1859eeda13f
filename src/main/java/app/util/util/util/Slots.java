/*
 * Small static helpers for building strings, doing a linear rescale, reading a binder from a
 * Parcel, filling a map and logging. The helpers share no state, and each one works only on its
 * arguments. Most of them append their arguments to a StringBuilder in order. The int passed to
 * the build helpers only sets the builder's starting capacity and never appears in the result.
 */
package app.util.util.util;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.adsbase.infoevents.e;

import java.util.LinkedHashMap;

import app.data.data.data.data.common.EventLogger;
import app.cache.ipc.Supplier;

import org.xmlpull.v1.XmlPullParser;

public class Slots {
    public static StringBuilder concat(String s, String s2, String s3) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        return sb;
    }

    public static float scale(float f, float f2, float f3, float f4) {
        // Subtracts f2, scales by f3, then adds f4; for example scale(5, 1, 2, 3) = (5 − 1) × 2 +
        // 3 = 11.
        return ((f - f2) * f3) + f4;
    }

    public static int lengthPlus(String s, int i) {
        // String.valueOf turns a null s into "null", so a null counts as 4 characters;
        // lengthPlus(null, 1) returns 5.
        return String.valueOf(s).length() + i;
    }

    /**
     * The exception is only built and returned, not thrown, so the caller must throw it; the
     * message and cause are logged but not attached to it.
     */
    public static RemoteException wrapError(String str, Throwable th) {
        EventLogger.concat(str, th);
        return new RemoteException();
    }

    public static String buildString(int i, String s, int i2) {
        // i is only a capacity hint; buildString(16, "id=", 7) returns "id=7".
        StringBuilder sb = new StringBuilder(i);
        sb.append(s);
        sb.append(i2);
        return sb.toString();
    }

    public static String buildMixed(int i, String s, int i2, String s2, int i3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(s);
        sb.append(i2);
        sb.append(s2);
        sb.append(i3);
        return sb.toString();
    }

    public static String buildStrings(int i, String s, String s2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(s);
        sb.append(s2);
        return sb.toString();
    }

    public static String buildStrings3(int i, String s, String s2, String s3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    public static String appendText(RecyclerView recyclerView, StringBuilder sb) {
        // Asks the view for its adapter, layout manager and context, and appends them after a
        // leading space so they follow whatever text sb already holds.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String join(String s, String s2) {
        return s + s2;
    }

    public static String join(String s, String s2, String s3) {
        return s + s2 + s3;
    }

    public static String appendBoth(StringBuilder sb, String s, String s2) {
        sb.append(s);
        sb.append(s2);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String s) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(s);
        return sb.toString();
    }

    public static StringBuilder newBuilder(int i, String s, String s2, String s3, String s4) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb;
    }

    public static StringBuilder startBuilder(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    public static app.data.data.data.app.Session readSession(Parcel parcel) {
        // The Parcel is recycled once the binder has been read, so the caller must not touch it
        // after this call.
        app.data.data.data.app.Session g = app.data.data.data.app.Session.stub.readSession(parcel.readStrongBinder());
        parcel.recycle();
        return g;
    }

    /**
     * supplier and str3 go only to the null check; the map stores supplier2 under the key str4,
     * and an existing entry for that key is replaced.
     */
    public static void putSupplier(String str, String str2, Supplier supplier, String str3, LinkedHashMap linkedHashMap, String str4, Supplier supplier2) {
        EventLogger.join(str, str2);
        EventLogger.requireNonNull(supplier, str3);
        linkedHashMap.put(str4, supplier2);
    }

    public static void logFragment(StringBuilder sb, Fragment fragment, String str) {
        sb.append(fragment);
        // str is used as the log tag, and the fragment's text is appended to sb before it is
        // logged.
        Log.d(str, sb.toString());
    }

    public static void reportError(Throwable th, Context context) {
        new e(th).a(context);
    }
}
