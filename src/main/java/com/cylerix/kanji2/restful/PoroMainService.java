/*
 * Retrofit interface for the backend: one GET fetches client info, with an app_token header and a
 * language query, into a RestDataModel wrapping a SuggestionEntry; the other downloads a raw body
 * from a full URL given at call time.
 */
package com.cylerix.kanji2.restful;

import com.cylerix.kanji2.entry.suggestion.SuggestionEntry;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PoroMainService {
    @GET("/api/v1/client/info")
    Call<RestDataModel<SuggestionEntry>> info(@Header("app_token") String appToken,
                                              @Query("language") String language);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String url);
}
