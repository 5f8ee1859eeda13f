package com.tortara.network.activity;

import static StringLookup.util.text.StringDecoder.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.tortara.vpn.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.lib.sdk.common.prefs.EventLogger;
import app.ui.applist.model.AppInfo;

/** The app filter: which installed apps it lists, in what order, and the selection it keeps. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    /**
     * Only apps requesting the given permission are expected in the list. system sets FLAG_SYSTEM,
     * which moves the app behind user apps.
     */
    static void install(MainActivity main, String pkg, String label, boolean system, String permission) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = new String[] {permission};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(main.getPackageManager()).installPackage(info);
    }

    static AppListActivity open(Intent intent) throws Exception {
        AppListActivity apps = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        // Rows are read only after the card turns visible, which the test takes as the list having
        // loaded.
        TestApp.runUntil(() -> apps.cardView.getVisibility() == View.VISIBLE);
        return apps;
    }

    /** Row labels as shown, with '-' before the ones whose switch is off (the selected apps). */
    static List<String> rows(AppListActivity apps) {
        RecyclerView list = apps.recyclerView;
        // Robolectric does not lay views out by itself. Measuring and laying out into a 1000x5000
        // box creates the row children that getChildAt reads, and 5000 is tall enough for every
        // row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean on = ((CompoundButton) row.findViewById(R.id.bf)).isChecked();
            shown.add((on ? "" : "-") + ((TextView) row.findViewById(R.id.be)).getText());
        }
        return shown;
    }

    static void tapRow(AppListActivity apps, int position) {
        // The layout pass in rows() makes sure the child at this position exists before it is
        // clicked.
        rows(apps);
        apps.recyclerView.getChildAt(position).findViewById(R.id.bf).performClick();
    }

    static String saved(AppListActivity apps) {
        return EventLogger.getString(apps, decode(-1195894858L));
    }

    @Test
    public void drawerOpensFilterThatListsAppsAndKeepsTheSelection() throws Exception {
        MainActivity main = TestApp.startMain();
        // Alpha, Bravo and Charlie request this permission and are listed. Delta requests another
        // one and never appears.
        String permission = decode(-57030469706L);
        install(main, "test.alpha", "Alpha", true, permission);
        install(main, "test.bravo", "Bravo", false, permission);
        install(main, "test.charlie", "Charlie", false, permission);
        install(main, "test.delta", "Delta", false, "other.permission");
        NavigationView drawer = main.findViewById(R.id.gp);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.gh));
        AppListActivity apps = open(shadowOf(main).getNextStartedActivity());

        // User apps Bravo and Charlie come before the system app Alpha. Every switch starts on,
        // which means nothing is selected, and select-all is checked.
        assertEquals(Arrays.asList("Bravo", "Charlie", "Alpha"), rows(apps));
        assertTrue(apps.selectAllSwitch.isChecked());

        // Turning Alpha's switch off selects it. The selected app moves to the top, and the
        // selection is saved as a JSON array of package names.
        tapRow(apps, 2);
        assertEquals(Arrays.asList("-Alpha", "Bravo", "Charlie"), rows(apps));
        assertEquals("[\"test.alpha\"]", saved(apps));
        assertFalse(apps.selectAllSwitch.isChecked());

        // The first select-all click clears the selection and turns every switch on. The second
        // turns every switch off, which selects every app.
        apps.selectAllSwitch.performClick();
        assertEquals("[]", saved(apps));
        assertEquals(Arrays.asList("Bravo", "Charlie", "Alpha"), rows(apps));
        apps.selectAllSwitch.performClick();
        assertEquals(Arrays.asList("-Bravo", "-Charlie", "-Alpha"), rows(apps));
        // Turning Bravo back on unselects it, and it drops below the selected apps.
        tapRow(apps, 0);
        assertEquals(Arrays.asList("-Charlie", "-Alpha", "Bravo"), rows(apps));

        // A fresh screen reads the saved selection back. Select-all stays unchecked because Bravo
        // is not selected.
        AppListActivity again = open(new Intent(main, AppListActivity.class));
        assertEquals(Arrays.asList("-Charlie", "-Alpha", "Bravo"), rows(again));
        assertFalse(again.selectAllSwitch.isChecked());
    }

    @Test
    public void selectedFirstThenUserAppsThenLabels() {
        AppListActivity apps = new AppListActivity();
        apps.appList.addAll(Arrays.asList(
                new AppInfo("b", "user", false, null, false),
                new AppInfo("a", "system", false, null, true),
                new AppInfo("z", "selected system", true, null, true),
                new AppInfo("c", "user", false, null, false),
                new AppInfo("y", "selected user", true, null, false)));
        // Expected order: selected apps first (user y before system z), then unselected user apps
        // by label (b, c), then system apps (a).
        apps.sortApps();
        List<String> order = new ArrayList<>();
        for (AppInfo app : apps.appList) order.add(app.label);
        assertEquals(Arrays.asList("y", "z", "b", "c", "a"), order);
    }
}
