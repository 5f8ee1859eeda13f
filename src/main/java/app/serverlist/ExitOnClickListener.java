/*
 * Dialog button handler that ends the whole process with exit status 0 for any button it is
 * attached to.
 */
package app.serverlist;

import android.content.DialogInterface;

import com.tortara.network.activity.MainActivity;

public class ExitOnClickListener implements DialogInterface.OnClickListener {

    public ExitOnClickListener(MainActivity mainActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
