// Stand-in for the OpenVPN engine (de.blinkt.openvpn, not served by any registry): state and traffic reports.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the last reported state, the connected profile and the byte counts, and hands them to the
 * registered listeners. A listener gets the current values as soon as it is added.
 */
public class VpnStatus
{
    public interface StateListener
    {
        void updateState(String state, String logMessage, int localizedResId, ConnectionStatus level,
                         Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener
    {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListeners =
            new CopyOnWriteArrayList<>();

    private static String lastState = "NOPROCESS";
    private static String lastStateMessage = "";
    private static int lastStateResId = 0;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static Intent lastIntent = null;
    private static String connectedVpnUuid = null;
    // in, out, diffIn, diffOut
    private static final long[] lastByteCount = new long[4];

    public static synchronized void addStateListener(StateListener listener)
    {
        if (!stateListeners.contains(listener))
        {
            stateListeners.add(listener);
            listener.updateState(lastState, lastStateMessage, lastStateResId, lastLevel, lastIntent);
            if (connectedVpnUuid != null)
                listener.setConnectedVPN(connectedVpnUuid);
        }
    }

    public static synchronized void removeStateListener(StateListener listener)
    {
        stateListeners.remove(listener);
    }

    public static synchronized void addByteCountListener(ByteCountListener listener)
    {
        if (!byteCountListeners.contains(listener))
        {
            byteCountListeners.add(listener);
            listener.updateByteCount(lastByteCount[0], lastByteCount[1], lastByteCount[2], lastByteCount[3]);
        }
    }

    public static synchronized void removeByteCountListener(ByteCountListener listener)
    {
        byteCountListeners.remove(listener);
    }

    /** The last state as a line of text: its localized name (or its name) and its message, if any. */
    public static synchronized String getLastCleanLogMessage(Context context)
    {
        String prefix = lastStateResId != 0 ? context.getString(lastStateResId) : lastState;
        if (lastStateMessage.length() > 0)
            return prefix + ": " + lastStateMessage;
        return prefix;
    }

    public static void updateStateString(String state, String message, int resId, ConnectionStatus level)
    {
        updateStateString(state, message, resId, level, null);
    }

    public static synchronized void updateStateString(String state, String message, int resId,
                                                      ConnectionStatus level, Intent intent)
    {
        lastState = state;
        lastStateMessage = message;
        lastStateResId = resId;
        lastLevel = level;
        lastIntent = intent;
        if (level == ConnectionStatus.LEVEL_NOTCONNECTED)
            connectedVpnUuid = null;
        for (StateListener listener : stateListeners)
            listener.updateState(state, message, resId, level, intent);
    }

    /** True while a connection is being set up or is up. */
    public static synchronized boolean isVPNActive()
    {
        return lastLevel == ConnectionStatus.LEVEL_CONNECTING || lastLevel == ConnectionStatus.LEVEL_CONNECTED;
    }

    public static synchronized void setConnectedVPNProfile(String uuid)
    {
        connectedVpnUuid = uuid;
        for (StateListener listener : stateListeners)
            listener.setConnectedVPN(uuid);
    }

    /** Takes the running totals of a connection and reports them with what changed since the last report. */
    public static synchronized void updateByteCount(long in, long out)
    {
        lastByteCount[2] = Math.max(0, in - lastByteCount[0]);
        lastByteCount[3] = Math.max(0, out - lastByteCount[1]);
        lastByteCount[0] = in;
        lastByteCount[1] = out;
        for (ByteCountListener listener : byteCountListeners)
            listener.updateByteCount(in, out, lastByteCount[2], lastByteCount[3]);
    }
}
