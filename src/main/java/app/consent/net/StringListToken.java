package app.consent.net;

import java.util.ArrayList;

import app.data.ui.json.TypeToken;

// Type token for ArrayList<String>
public final class StringListToken extends TypeToken<ArrayList<String>> {}
