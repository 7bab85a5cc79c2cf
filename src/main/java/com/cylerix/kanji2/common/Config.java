package com.cylerix.kanji2.common;

import android.content.Context;

public class Config {
    /**
     * The suggestion server's address, ending in "/": the stand-in on this machine by default.
     */
    public static String serverUrl = "http://localhost:8080/";

    /**
     * The full URL of a banner path given relative to the server.
     */
    public static String getImageUrl(Context context, String banner) {
        return serverUrl + banner;
    }
}
