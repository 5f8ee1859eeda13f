package app.consent.net;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Type token for ArrayList<String>
public final class StringListToken extends TypeToken<ArrayList<String>> {}
