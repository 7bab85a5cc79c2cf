/*
 * Carries the info object of the suggestion response, mapped by Gson from the annotated JSON keys
 * into public int and boolean fields, and Serializable like its sibling entries.
 */
package com.cylerix.kanji2.entry.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationEntry implements Serializable {
    @SerializedName("status")
    public int status;
    @SerializedName("introPriority")
    public int introPriority;
    @SerializedName("introWeight")
    public int introWeight;
    @SerializedName("isBanner")
    public boolean isBanner;
    @SerializedName("popupAdsWeight")
    public int popupAdsWeight;
}
