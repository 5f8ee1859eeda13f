/*
 * Shows the installed apps that request one particular permission and lets the user mark which are
 * selected. The choice is stored through EventLogger as a JSON list of package names under a
 * decoded key. onCreate starts LoadAppsTask, which fills appList and restores the saved selection
 * off the main thread, then builds the RecyclerView and swaps the spinner for the list card. A row
 * click or a switch click rewrites selectedPackages, saves it, re-sorts appList and refreshes the
 * adapter. adapter stays null until that task has finished.
 */
package com.tortara.network.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import app.core.lib.sdk.common.prefs.EventLogger;
import app.ui.util.data.AppListAdapter;
import app.consent.net.AdController;
import app.ui.applist.model.AppInfo;
import app.serverlist.StringListToken;
import StringLookup.util.text.StringDecoder;

import com.tortara.vpn.master.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListActivity extends AppCompatActivity implements AppListAdapter.OnItemClickListener {

    /**
     * Created only in setupRecyclerView after loading. It holds the same appList instance, so it
     * sees every in-place sort.
     */
    public AppListAdapter adapter;
    public CardView cardView;
    public Gson gson;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Every loaded app in display order. It is sorted in place, so row positions change after each
     * sort.
     */
    public List<AppInfo> appList = new ArrayList<>();
    /**
     * Package names currently selected, and the exact list written as JSON. Whether it is empty
     * decides the switch state.
     */
    public List<String> selectedPackages = new ArrayList<>();
    public SwitchCompat selectAllSwitch;
    public AdController adController;

    public final void setupRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // The activity is passed twice: as context and as the row listener that reaches
        // onItemClick.
        this.adapter = new AppListAdapter(this, this.appList, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void sortApps() {
        Collections.sort(this.appList, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo appInfo, AppInfo appInfo2) {

                // Arguments are swapped so selected apps come first. With A selected and B not,
                // compare(A, B) gives Boolean.compare(false, true) = -1, which puts A ahead.
                int compare = Boolean.compare(appInfo2.selected, appInfo.selected);
                if (compare == 0) {
                    // false sorts before true, so among equally selected apps, user apps come
                    // before system apps.
                    compare = Boolean.compare(appInfo.isSystem(), appInfo2.isSystem());
                }
                if (compare == 0) {
                    // The last tie-breaker is the plain String order of labels, which is
                    // case-sensitive.
                    compare = appInfo.label.compareTo(appInfo2.label);
                }

                return compare;
            }
        });
    }

    public final void saveSelection() {
        // Overwrites the whole stored list; onItemClick and loadApps use the same key.
        EventLogger.putString(this, StringDecoder.decode(-1195894858L), this.gson.toJson(this.selectedPackages));
    }

    @Override
    @SuppressLint({"SourceLockedOrientationActivity"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.ap));
        }
        setContentView(R.layout.a);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.gson = new Gson();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.selectAllSwitch = findViewById(R.id.jc);
        this.selectAllSwitch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The list is rebuilt from empty so package names cannot pile up as duplicates
                // across clicks.
                AppListActivity.this.selectedPackages.clear();
                // A checked switch means that no app is selected
                if (AppListActivity.this.selectAllSwitch.isChecked()) {
                    for (AppInfo appInfo : AppListActivity.this.appList) {
                        appInfo.selected = false;
                    }
                } else {
                    // Unchecked selects every listed app, so the saved list then holds every
                    // package in the current row order.
                    for (AppInfo appInfo : AppListActivity.this.appList) {
                        appInfo.selected = true;
                        AppListActivity.this.selectedPackages.add(appInfo.packageName);
                    }
                }
                AppListActivity.this.saveSelection();
                // Sorting after the flags change moves selected apps to the top before the redraw.
                AppListActivity.this.sortApps();
                AppListActivity.this.adapter.notifyDataSetChanged();
            }
        });
        this.cardView = findViewById(R.id.c2);
        this.recyclerView = findViewById(R.id.ho);
        this.progressBar = findViewById(R.id.hg);
        // The views above must be assigned before this starts, because onPostExecute reads
        // progressBar, cardView and selectAllSwitch.
        new LoadAppsTask(this).execute(new Void[0]);

        FrameLayout bannerView = findViewById(R.id.b6);
        adController = new AdController(this, bannerView, new AdController.AdListener() {
            @Override
            public void onFinished() {
            }
        });
        adController.loadNativeBannerAd();
    }

    public static class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so a task still running does not keep a closed activity in memory. Both
         * steps skip their work when the reference is cleared or the activity is finishing.
         */
        public WeakReference<AppListActivity> activityRef;

        public LoadAppsTask(AppListActivity appListActivity) {
            this.activityRef = new WeakReference<>(appListActivity);
        }

        @Override
        public Void doInBackground(Void... params) {
            AppListActivity appListActivity = this.activityRef.get();
            if (appListActivity != null && !appListActivity.isFinishing()) {
                // Runs the package scan and the restore off the main thread. appList is only given
                // to an adapter after this returns.
                AppListActivity.loadApps(appListActivity);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            AppListActivity appListActivity = this.activityRef.get();
            if (appListActivity != null && !appListActivity.isFinishing()) {
                AppListActivity.setupRecyclerView(appListActivity);
                // The spinner is swapped for the list card.
                appListActivity.progressBar.setVisibility(View.GONE);
                appListActivity.cardView.setVisibility(View.VISIBLE);
                // Applies the same empty-means-checked rule as the click handler to the restored
                // selection.
                appListActivity.selectAllSwitch.setChecked(appListActivity.selectedPackages.size() <= 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action-bar up arrow acts as back; the call still falls through to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(Integer num) {
        // num indexes the sorted appList, so it is a position from before the re-sort below.
        this.appList.get(num).selected = !this.appList.get(num).selected;
        // Rebuilt by scanning appList rather than adding or removing one name, so the order
        // follows the current sort and no name can repeat.
        this.selectedPackages.clear();
        for (AppInfo appInfo : this.appList) {
            if (appInfo.selected) {
                this.selectedPackages.add(appInfo.packageName);
            }
        }
        EventLogger.putString(this, StringDecoder.decode(-1195894858L), this.gson.toJson(this.selectedPackages));
        sortApps();
        this.adapter.notifyDataSetChanged();
        // Turning off the last selected app checks the switch; any selection unchecks it.
        this.selectAllSwitch.setChecked(this.selectedPackages.size() <= 0);
    }

    /**
     * Static entry that LoadAppsTask calls from onPostExecute on the main thread.
     */
    public static void setupRecyclerView(AppListActivity appListActivity) {
        appListActivity.setupRecyclerView();
    }

    /**
     * Lists each installed package at most once: the inner loop stops at the first requested
     * permission that equals the decoded string. Packages with no requested permissions are
     * skipped.
     */
    public static void loadApps(AppListActivity appListActivity) {
        boolean isSystem;

        // GET_PERMISSIONS asks the package manager to fill requestedPermissions. Without it, that
        // array is null and no app would be listed.
        for (PackageInfo packageInfo : appListActivity.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (packageInfo.requestedPermissions != null) {
                for (String permission : packageInfo.requestedPermissions) {
                    if (TextUtils.equals(permission, StringDecoder.decode(-57030469706L))) {
                        // FLAG_SYSTEM only decides the last AppInfo argument, and through it the
                        // sort group.
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            isSystem = true;
                        } else {
                            isSystem = false;
                        }
                        if (isSystem) {
                            // Every app starts unselected; the saved list below sets the flags.
                            appListActivity.appList.add(new AppInfo(packageInfo.applicationInfo.loadLabel(appListActivity.getPackageManager()).toString(), packageInfo.packageName, false, packageInfo.applicationInfo.loadIcon(appListActivity.getPackageManager()), true));
                            break;
                        }
                        appListActivity.appList.add(new AppInfo(packageInfo.applicationInfo.loadLabel(appListActivity.getPackageManager()).toString(), packageInfo.packageName, false, packageInfo.applicationInfo.loadIcon(appListActivity.getPackageManager()), false));
                        break;
                    }
                }
            }
        }
        String saved = EventLogger.getString(appListActivity, StringDecoder.decode(-1195894858L));
        // A null or empty stored value leaves every app unselected and selectedPackages unchanged.
        if (saved != null && saved.length() > 0) {
            appListActivity.selectedPackages.clear();
            // Saved names replace the list as they are. A package that is no longer listed stays
            // in selectedPackages until a row click or the switch rebuilds it.
            appListActivity.selectedPackages.addAll(appListActivity.gson.fromJson(saved, new StringListToken(appListActivity).getType()));
            // Each saved name is checked against every row. Rows that are not named keep selected
            // false.
            for (int i = 0; i < appListActivity.selectedPackages.size(); i++) {
                for (AppInfo appInfo : appListActivity.appList) {
                    if (appInfo.packageName.equals(appListActivity.selectedPackages.get(i))) {
                        appInfo.selected = true;
                    }
                }
            }
        }
        // Sorting last puts the restored selections on top before the list is shown.
        appListActivity.sortApps();
    }
}
