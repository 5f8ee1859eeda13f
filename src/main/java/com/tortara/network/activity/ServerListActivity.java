package com.tortara.network.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tortara.network.model.Server;
import com.tortara.vpn.master.R;

import java.util.ArrayList;
import java.util.List;

import StringLookup.util.text.StringDecoder;
import app.consent.net.CryptoUtil;
import app.serverlist.ServerPicker;
import app.ui.util.data.ResultAdapter;

/**
 * The server list screen. It shows the list MainActivity hands over, sorted, and returns the picked
 * server's config through ServerPicker.
 */
public class ServerListActivity extends AppCompatActivity {
    public Gson gson = new Gson();
    public List<Server> serverList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);
        // Must come before reading the list, so the extras can find the Server class when
        // unparcelling it.
        getIntent().setExtrasClassLoader(Server.class.getClassLoader());
        // The key must match the one the sender used; decode gives the same text for the same id
        // each time.
        List<Server> received = getIntent().getParcelableArrayListExtra(StringDecoder.decode(-2414967515210L));
        // With no list, the screen stays empty rather than failing.
        if (received != null) {
            serverList = CryptoUtil.sortServers(received, false);
        }
        RecyclerView recyclerView = findViewById(R.id.server_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ResultAdapter adapter = new ResultAdapter(this, serverList);
        adapter.listener = new ServerPicker(this);
        recyclerView.setAdapter(adapter);
    }
}
