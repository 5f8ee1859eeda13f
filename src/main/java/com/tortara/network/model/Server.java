package com.tortara.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One VPN server of the remote list. Gson stores it as JSON and it travels between screens as a
 * Parcelable extra. config holds the Base64 OpenVPN config, several joined by a separator.
 */
public class Server implements Parcelable {
    public String name;
    public String country;
    public String countryCode;
    public String region;
    public String config;
    public String hostName;
    public long pingTime;
    public long priority;

    public Server() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field means changing both methods the same way.
     */
    public Server(Parcel in) {
        name = in.readString();
        country = in.readString();
        countryCode = in.readString();
        region = in.readString();
        config = in.readString();
        hostName = in.readString();
        pingTime = in.readLong();
        priority = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(country);
        dest.writeString(countryCode);
        dest.writeString(region);
        dest.writeString(config);
        dest.writeString(hostName);
        // pingTime and priority go out as longs, matching the two readLong calls in the
        // constructor.
        dest.writeLong(pingTime);
        dest.writeLong(priority);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public static final Creator<Server> CREATOR = new Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel in) {
            return new Server(in);
        }

        @Override
        public Server[] newArray(int size) {
            return new Server[size];
        }
    };
}
