/*
 * Generic response envelope: adds a Gson-mapped data payload to the fields of RestModel.
 */
package com.cylerix.kanji2.restful;

import com.google.gson.annotations.SerializedName;

public class RestDataModel<T> extends RestModel {
    @SerializedName("data")
    public T data;
}
