/*
 * Top-level payload of the info request: Gson fills the app suggestion list and the info object
 * from the matching JSON keys.
 */
package com.cylerix.kanji2.entry.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SuggestionEntry implements Serializable {
    @SerializedName("suggestion")
    public List<AppSuggestionEntry> appSuggestions;

    @SerializedName("info")
    public ApplicationEntry app;
}
