// Stand-in for the OpenVPN engine (de.blinkt.openvpn, not served by any registry): the activity that starts a profile.
// No tunnel device exists here: it reports connecting, the connected profile and connected through VpnStatus, nothing more.
package de.blinkt.openvpn;

import android.app.Activity;
import android.os.Bundle;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class LaunchVPN extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        VpnProfile profile = findProfile();
        if (profile == null)
        {
            VpnStatus.updateStateString("NOPROCESS", "No kept profile for this launch", 0,
                    ConnectionStatus.LEVEL_NOTCONNECTED);
        } else
        {
            VpnStatus.updateStateString("CONNECTING", profile.mName, 0, ConnectionStatus.LEVEL_CONNECTING);
            ProfileManager.setConnectedVpnProfile(this, profile);
            // A new connection starts with nothing moved.
            VpnStatus.updateByteCount(0, 0);
            VpnStatus.setConnectedVPNProfile(profile.getUUIDString());
            VpnStatus.updateStateString("CONNECTED", profile.mName, 0, ConnectionStatus.LEVEL_CONNECTED);
        }
        finish();
    }

    /** The profile whose UUID one of the intent's text extras holds, whatever that extra's key. */
    private VpnProfile findProfile()
    {
        Bundle extras = getIntent().getExtras();
        if (extras == null)
            return null;
        for (String key : extras.keySet())
        {
            Object value = extras.get(key);
            if (value instanceof String)
            {
                VpnProfile profile = ProfileManager.get(this, (String) value);
                if (profile != null)
                    return profile;
            }
        }
        return null;
    }
}
