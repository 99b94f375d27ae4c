/*
 * Sends GET requests through one shared OkHttpClient. The form's fields become query parameters,
 * and the callback gets either the body text or a failure code.
 */
package com.calbedor.sxszf.utils.network;

import com.calbedor.sxszf.callback.EnqueneCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * GET in the background; the form's fields go into the query, since a GET has no body. The
     * callback runs on OkHttp's thread.
     */
    public static void enqueueGet(String url, FormBody body, final EnqueneCallBack callBack) {
        // HttpUrl.get throws IllegalArgumentException, before anything is sent, for a string that
        // is not an http or https URL.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (int i = 0; i < body.size(); i++) {
            // addQueryParameter percent-encodes names and values, so a field q with value "a b"
            // becomes ?q=a%20b.
            builder.addQueryParameter(body.name(i), body.value(i));
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 stands for no response at all, such as a failed connection, a timeout or a
                // cancelled call.
                callBack.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // The whole body is read into a string here on the background thread
                        // before the callback gets it.
                        callBack.onResponse(response.body().string());
                    } else {
                        callBack.onFailure(response.code());
                    }
                } finally {
                    // Closing in finally frees the connection even when the callback throws or the
                    // status is an error.
                    response.close();
                }
            }
        });
    }
}
