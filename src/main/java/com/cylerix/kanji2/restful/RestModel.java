package com.cylerix.kanji2.restful;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every server response shares; status 1 is a success.
 */
public class RestModel {
    @SerializedName("status")
    public int status;
}
