/*
 * Bridges the Retrofit info call to an Android Handler: enqueue runs the request asynchronously,
 * and exactly one callback then posts one Message. On success obj is the parsed body; on failure
 * or a caught exception obj stays null, so the handler must check obj before casting it.
 */
package com.cylerix.kanji2.restful;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cylerix.kanji2.entry.suggestion.SuggestionEntry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestfulController {
    public static void info(Context context, String language, final Handler handler) {
        RestfulClient
                .getClient(context)
                .info("YOUR_APP_TOKEN", language)
                .enqueue(new Callback<RestDataModel<SuggestionEntry>>() {
                    @Override
                    public void onResponse(Call<RestDataModel<SuggestionEntry>> call, Response<RestDataModel<SuggestionEntry>> response) {
                        try {
                            // Retrofit returns a null body for non-2xx replies, so obj can also be
                            // null when the server answers with an error status.
                            RestDataModel<SuggestionEntry> body = response.body();
                            Message message = new Message();
                            message.obj = body;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendMessage(new Message());
                        }
                    }

                    @Override
                    public void onFailure(Call<RestDataModel<SuggestionEntry>> call, Throwable t) {
                        t.printStackTrace();
                        // A network or parse failure still posts an empty Message, so the handler
                        // always hears back once.
                        handler.sendMessage(new Message());
                    }
                });
    }
}
