/*
 * Gson type token capturing List<Server> so the element type stays available for deserializing
 * JSON.
 */
package app.serverlist;

import com.tortara.network.activity.MainActivity;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.tortara.network.model.Server;

public class ServerListToken extends TypeToken<List<Server>> {

    public ServerListToken(MainActivity activity) {
    }
}
