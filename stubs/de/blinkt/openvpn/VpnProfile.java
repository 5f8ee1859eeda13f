// Stand-in for the OpenVPN engine (de.blinkt.openvpn, not served by any registry): a VPN profile.
package de.blinkt.openvpn;

import android.content.Context;

import java.io.Serializable;
import java.util.HashSet;
import java.util.UUID;

/**
 * One profile: its name, its UUID, the apps its tunnel is for, and the OpenVPN configuration text it
 * was converted from.
 */
public class VpnProfile implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String mName;
    // The user name and password the app fills in before saving; kept and saved with the profile.
    public String mUsername;
    public String mPassword;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public int mVersion = 0;

    private final UUID mUuid;
    private final String mConfigText;

    public VpnProfile(String name, String configText)
    {
        mName = name;
        mConfigText = configText;
        mUuid = UUID.randomUUID();
    }

    public UUID getUUID()
    {
        return mUuid;
    }

    /** The UUID as text. */
    public String getUUIDString()
    {
        return mUuid.toString();
    }

    /**
     * The OpenVPN configuration text of this profile. The flag asks for the form a second engine
     * would take; this stand-in keeps one form, the text the profile was converted from.
     */
    public String getConfigFile(Context context, boolean configForOvpn3)
    {
        return mConfigText;
    }
}
