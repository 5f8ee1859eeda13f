package app.ui.applist.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the app list: its label, package, icon, whether it is selected, and whether
 * it is a system app.
 */
public class AppInfo {
    public final String label;
    public final String packageName;
    /**
     * The only mutable field, so selection can be toggled without making a new entry.
     */
    public boolean selected;
    public final Drawable icon;
    /**
     * Read through isSystem; fixed once the entry is made.
     */
    private final boolean system;

    public AppInfo(String label, String packageName, boolean selected, Drawable icon, boolean system) {
        this.label = label;
        this.packageName = packageName;
        this.selected = selected;
        this.icon = icon;
        this.system = system;
    }

    public boolean isSystem() {
        return system;
    }
}
