/*
 * Read-only view of ad targeting and display settings: location, refresh interval, keywords and
 * mute state, plus deprecated load count, load time and test-mode getters.
 */
package app.ads.nativead.config;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface AdMetadata {
    Location getLocation();
    int getRefreshInterval();
    @Deprecated
    int getLoadCount();
    Set<String> getKeywords();
    boolean isMuted();
    @Deprecated
    Date getLoadTime();
    @Deprecated
    boolean isTestMode();
}
