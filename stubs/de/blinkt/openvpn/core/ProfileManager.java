// Stand-in for the OpenVPN engine (de.blinkt.openvpn, not served by any registry): the app's kept profiles.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import de.blinkt.openvpn.VpnProfile;

/**
 * The app's profiles, kept in memory by UUID and saved in the app's own storage: each profile in a
 * file named after its UUID, the list of UUIDs and the connected profile in preferences.
 */
public class ProfileManager
{
    private static final String TAG = "ProfileManager";
    private static final String PREFS_NAME = "VPNList";
    private static final String PROFILE_LIST_KEY = "vpnlist";
    private static final String CONNECTED_PROFILE_KEY = "connectedProfile";
    private static final String PROFILE_FILE_SUFFIX = ".vp";

    private static ProfileManager instance;

    private final LinkedHashMap<String, VpnProfile> profiles = new LinkedHashMap<>();

    private ProfileManager()
    {
    }

    public static synchronized ProfileManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new ProfileManager();
            instance.loadProfiles(context);
        }
        return instance;
    }

    private void loadProfiles(Context context)
    {
        Set<String> uuids = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getStringSet(PROFILE_LIST_KEY, new HashSet<String>());
        for (String uuid : uuids)
        {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(profileFile(context, uuid))))
            {
                VpnProfile profile = (VpnProfile) in.readObject();
                profiles.put(profile.getUUIDString(), profile);
            } catch (IOException | ClassNotFoundException | ClassCastException e)
            {
                Log.e(TAG, "Profile " + uuid + " cannot be read", e);
            }
        }
    }

    /**
     * A profile's file, in a folder of its own: MainActivity.prepareProfile scans getFilesDir() by a
     * file extension that is hidden text here, and any file there would stop it.
     */
    private static File profileFile(Context context, String uuid)
    {
        return new File(context.getDir("profiles", Context.MODE_PRIVATE), uuid + PROFILE_FILE_SUFFIX);
    }

    /** The kept profile with that UUID, or null. */
    public static VpnProfile get(Context context, String uuid)
    {
        ProfileManager manager = getInstance(context);
        synchronized (manager)
        {
            return manager.profiles.get(uuid);
        }
    }

    public synchronized VpnProfile getProfileByName(String name)
    {
        for (VpnProfile profile : profiles.values())
            if (name.equals(profile.mName))
                return profile;
        return null;
    }

    public synchronized Collection<VpnProfile> getProfiles()
    {
        return new ArrayList<>(profiles.values());
    }

    public synchronized void addProfile(VpnProfile profile)
    {
        profiles.put(profile.getUUIDString(), profile);
    }

    /**
     * Drops the kept profiles that the given one replaces (same name, other UUID) and their saved
     * files, so that looking the name up finds the given profile once it is added.
     */
    public synchronized void removeProfile(Context context, VpnProfile profile)
    {
        // This stub keeps the given profile and drops others with its name, unlike the engine,
        // which removes the given profile by its UUID.
        boolean removed = false;
        Iterator<VpnProfile> it = profiles.values().iterator();
        while (it.hasNext())
        {
            VpnProfile kept = it.next();
            if (kept != profile && profile.mName.equals(kept.mName))
            {
                it.remove();
                profileFile(context, kept.getUUIDString()).delete();
                removed = true;
            }
        }
        if (removed)
            saveProfileList(context);
    }

    /** Writes the profile to its file; a new version is counted when asked. A temporary profile is not written. */
    public static void saveProfile(Context context, VpnProfile profile, boolean updateVersion, boolean isTemporary)
    {
        if (updateVersion)
            profile.mVersion += 1;
        // A temporary profile is never written in this stub, unlike the engine, which writes it to
        // a file of its own.
        if (isTemporary)
            return;
        try (ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream(profileFile(context, profile.getUUIDString()))))
        {
            out.writeObject(profile);
        } catch (IOException e)
        {
            Log.e(TAG, "Profile " + profile.getUUIDString() + " cannot be saved", e);
        }
    }

    /** Saves which profiles are kept. */
    public synchronized void saveProfileList(Context context)
    {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putStringSet(PROFILE_LIST_KEY, new HashSet<>(profiles.keySet()))
                .apply();
    }

    /** Records the profile a connection was started with. */
    public static void setConnectedVpnProfile(Context context, VpnProfile profile)
    {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(CONNECTED_PROFILE_KEY, profile.getUUIDString())
                .apply();
    }

    /** Records that no profile is connected. */
    public static void setConntectedVpnProfileDisconnected(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().remove(CONNECTED_PROFILE_KEY).apply();
    }
}
