/*
 * Holds one item of the server's suggestion list as Gson maps it, each public field filled from
 * the JSON key in its annotation; being Serializable, a whole item can travel through Java
 * serialization.
 */
package com.cylerix.kanji2.entry.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppSuggestionEntry implements Serializable {
    @SerializedName("banner")
    public String banner;
    @SerializedName("type")
    public int type;
    @SerializedName("data")
    public String data;
    @SerializedName("name")
    public String name;
    @SerializedName("os")
    public int os;
    @SerializedName("description")
    public String description;
    @SerializedName("appId")
    public String appId;
    @SerializedName("introPriority")
    public int introPriority;
}
