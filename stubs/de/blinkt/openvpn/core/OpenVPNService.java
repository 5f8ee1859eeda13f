// Stand-in for the OpenVPN engine (de.blinkt.openvpn, not served by any registry): the VPN service.
// No tunnel device exists here: the service ends the connection that LaunchVPN reported and formats byte counts.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;

import java.util.Locale;

public class OpenVPNService extends Service
{
    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub()
    {
        @Override
        public boolean stopVPN(boolean replaceConnection)
        {
            return OpenVPNService.this.stopVPN(replaceConnection);
        }
    };

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    /**
     * Ends the connection. Not-connected is reported only when a connection was being set up or was
     * up; with none, nothing is reported and false is returned. The connection is ended the same
     * way whether or not another one replaces it.
     */
    public boolean stopVPN(boolean replaceConnection)
    {
        if (!VpnStatus.isVPNActive())
            return false;
        ProfileManager.setConntectedVpnProfileDisconnected(this);
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        return true;
    }

    /**
     * A byte count as text: totals in bytes with binary units (B, KB, MB, GB), speeds in bits per
     * second with decimal units (bit/s, kbit/s, Mbit/s, Gbit/s). Numbers follow the resources' locale.
     */
    public static String humanReadableByteCount(long bytes, boolean speed, Resources res)
    {
        if (speed)
            bytes = bytes * 8;
        int unit = speed ? 1000 : 1024;
        int exp = 0;
        double value = bytes;
        while (value >= unit && exp < 3)
        {
            value /= unit;
            exp++;
        }
        // The unit names are fixed English text in this stub, unlike the engine, which takes them
        // from its string resources.
        String[] units = speed
                ? new String[]{"bit/s", "kbit/s", "Mbit/s", "Gbit/s"}
                : new String[]{"B", "KB", "MB", "GB"};
        Locale locale = res != null ? res.getConfiguration().locale : Locale.getDefault();
        if (exp == 0)
            return String.format(locale, "%d %s", bytes, units[0]);
        return String.format(locale, "%.1f %s", value, units[exp]);
    }
}
