/*
 * Gson type token capturing List<String> so JSON arrays deserialize as string lists.
 */
package app.serverlist;

import com.tortara.network.activity.AppListActivity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class StringListToken extends TypeToken<List<String>> {

    public StringListToken(AppListActivity activity) {
    }
}
