/*
 * Gives callers a Retrofit service for the server's API, with Gson turning JSON bodies into models
 * such as RestModel.
 */
package com.cylerix.kanji2.restful;

import android.content.Context;

import com.cylerix.kanji2.common.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestfulClient {
    /**
     * Built on each call, so a changed Config.serverUrl takes effect.
     */
    public static PoroMainService getClient(Context context) {
        // Retrofit requires the base URL to end in "/", or build() throws, so Config.serverUrl
        // must keep that form.
        return new Retrofit.Builder()
                .baseUrl(Config.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PoroMainService.class);
    }
}
