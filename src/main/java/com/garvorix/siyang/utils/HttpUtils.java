/*
 * Builds a form-encoded POST from the caller's fields plus the stored operId and accessToken, and
 * sends it asynchronously on one shared OkHttpClient. The outcome comes back through OnPostCall on
 * the main thread, via a Handler on the main Looper. A network failure, a failed body read and a
 * non-2xx status all end in onError. Only a 2xx status with a body that was read reaches
 * onSuccess.
 */
package com.garvorix.siyang.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.StringUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form fields to the app's server and answers on the main thread.
 */
public class HttpUtils {
    /**
     * One client serves every post, so all calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The answer to one post, delivered on the main thread. */
    public interface OnPostCall {
        void onSuccess(String body, Call call, Response response);

        void onError(Call call, Response response, Exception e);
    }

    /**
     * Posts the params (may be null; null values are skipped) as form fields, adding the stored
     * operId and accessToken unless the params hold them. A url starting with "/" is a path on
     * {@link Constants#getBaseUrl()}.
     */
    public static void okPost(Context context, String url, Map<String, Object> params, final OnPostCall callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // A key the params contain is never filled from storage, even when its value is null and
        // was skipped above. Params {"operId": null} send no operId at all.
        for (String key : new String[]{"operId", "accessToken"}) {
            if (params == null || !params.containsKey(key)) {
                String stored = (String) SPUtils.get(context, key, "");
                if (!StringUtils.isBlank(stored)) {
                    form.add(key, stored);
                }
            }
        }
        String full = url.startsWith("/") ? Constants.getBaseUrl() + url : url;
        Request request = new Request.Builder().url(full).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    // The body is read here, on OkHttp's callback thread, so the main-thread
                    // runnable below does no network I/O. string() can consume the body only once.
                    body = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    // A failed read goes through onFailure, so the caller gets onError with a null
                    // response.
                    onFailure(call, e);
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(body, call, response);
                        } else {
                            // A non-2xx status gets a synthetic IOException such as "HTTP 404".
                            // The response is passed as well, but its body was already consumed
                            // above.
                            callback.onError(call, response, new IOException("HTTP " + response.code()));
                        }
                    }
                });
            }
        });
    }
}
