package com.tortara.network.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tortara.vpn.master.R;

import app.consent.net.HttpRequestTask;

/**
 * The launcher. It fetches the remote configuration from the address in the config_url setting
 * (ResponseParser stores its members), then opens MainActivity; when nothing came back it says so
 * and offers to leave.
 */
public class SplashActivity extends AppCompatActivity implements HttpRequestTask.Callback {
    /**
     * Both the preferences file and the key inside it are named config_url.
     */
    public static final String CONFIG_URL = "config_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored config_url overrides the built-in default address, and the request is sent to
        // whichever of the two is found.
        String url = getSharedPreferences(CONFIG_URL, MODE_PRIVATE).getString(CONFIG_URL, getString(R.string.config_url));
        new HttpRequestTask(this, url, this).start();
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onResult(String payload) {
        // A null payload ends the start-up here. The dialog cannot be cancelled, so its exit
        // button is the only way out.
        if (payload == null) {
            // No dialog is shown for a screen that is already going away.
            if (!isFinishing()) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.config_failed)
                        .setCancelable(false)
                        .setPositiveButton(R.string.exit, (dialog, which) -> finish())
                        .show();
            }
            return;
        }
        // The splash finishes after starting MainActivity, so going back from the main screen does
        // not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onError(String tag) {
        Log.w(SplashActivity.class.getSimpleName(), tag);
    }
}
