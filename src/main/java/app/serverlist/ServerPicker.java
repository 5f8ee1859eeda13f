package app.serverlist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.tortara.network.activity.ServerListActivity;
import com.tortara.network.theApp.AppController;
import com.tortara.vpn.master.R;

import StringLookup.util.text.StringDecoder;

import java.lang.reflect.Type;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import app.core.lib.sdk.common.prefs.EventLogger;
import com.google.gson.reflect.TypeToken;
import app.vpn.ui.adapter.callback.ServerSelectionListener;
import com.tortara.network.model.Server;

// Handles the server chosen in ServerListActivity and returns it as the activity result.
public class ServerPicker implements ServerSelectionListener {

    public final ServerListActivity activity;

    public ServerPicker(ServerListActivity ctx) {
        this.activity = ctx;
    }

    /**
     * Returns the chosen config through setResult. Only when connected and the config differs
     * from the last saved server does it ask for confirmation first.
     */
    public void selectServer(String targetConfig) {
        // savedConfig and serverName keep these defaults unless the saved list text is non-empty.
        String savedConfig = StringDecoder.decode(-8256123037770L);
        String serverName = StringDecoder.decode(-8260418005066L);

        // The last entry of the saved server list is compared with the chosen server below.
        String rawJson = EventLogger.getString(activity, StringDecoder.decode(-7178086246474L));
        if (rawJson != null && rawJson.length() > 0) {
            Type t = new TypeToken<List<Server>>() {}.getType();
            List<Server> savedList = activity.gson.fromJson(rawJson, t);
            // The saved list must hold at least one entry. Its last entry is treated as the
            // current server.
            savedConfig = savedList.get(savedList.size() - 1).config;
            // Resolve the new server's display name from the cached list.
            for (int i = 0; i < activity.serverList.size(); i++) {
                // The first matching config wins. If none matches, serverName keeps its default in
                // the message.
                if (activity.serverList.get(i).config.equals(targetConfig)) {
                    serverName = activity.serverList.get(i).name;
                    break;
                }
            }
        }

        // Ask for confirmation before switching away from the saved server.
        boolean reconnectNeeded = AppController.vpnStarted && !targetConfig.equals(savedConfig);
        // When not connected, or when picking the saved server again, the result is returned at
        // once with no dialog.
        if (reconnectNeeded) {
            AlertDialog confirmDlg = new AlertDialog.Builder(activity, R.style.fk).create();
            StringBuilder msg = new StringBuilder();
            msg.append(StringDecoder.decode(-8307662645322L)).append(serverName).append(StringDecoder.decode(-8535295912010L));
            confirmDlg.setMessage(msg.toString());
            // Back or an outside touch cannot close it, so one of the three buttons must be
            // pressed.
            confirmDlg.setCancelable(false);
            confirmDlg.setButton(DialogInterface.BUTTON_POSITIVE, StringDecoder.decode(-8543885846602L), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent data = new Intent();
                    data.putExtra(StringDecoder.decode(-2754269931594L), targetConfig);
                    activity.setResult(Activity.RESULT_OK, data);
                    // setResult must come before onBackPressed, because a result set after the
                    // activity finishes is not delivered.
                    activity.onBackPressed();
                }
            });
            // The negative and neutral buttons only close the dialog, leaving the result unset.
            confirmDlg.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecoder.decode(-8561065715786L), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDlg.setButton(DialogInterface.BUTTON_NEUTRAL, StringDecoder.decode(-8573950617674L), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Showing a dialog on a finishing activity can fail, so it is skipped then.
            if (!activity.isFinishing()) {
                confirmDlg.show();
            }
        } else {
            Intent data = new Intent();
            data.putExtra(StringDecoder.decode(-2754269931594L), targetConfig);
            activity.setResult(Activity.RESULT_OK, data);
            activity.onBackPressed();
        }
    }
}
