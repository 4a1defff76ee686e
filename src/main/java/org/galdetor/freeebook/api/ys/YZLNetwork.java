/*
 * Each call enqueues its request on one shared OkHttp client, then switches back to the main
 * thread through a shared Handler before it calls back. Network errors, non-2xx statuses and
 * failures while reading the body all reach onFailure.
 */
package org.galdetor.freeebook.api.ys;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous JSON GET requests. The callback runs on the main thread: onSuccess with the body
 * parsed into the requested class, onFailure with the IOException of a failed request, HTTP error
 * statuses included.
 */
public class YZLNetwork {

    public interface Callback {
        void onFailure(IOException e);

        void onSuccess(Object data);
    }

    /**
     * Shared so that every request reuses one connection pool and dispatcher.
     */
    private static final OkHttpClient sClient = new OkHttpClient();
    /**
     * Bound to the main looper, so both callbacks may touch views.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, final Class<?> clazz, final Callback callback) {
        sClient.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Turns an error status into an IOException, so that 404 becomes "HTTP
                        // 404" and takes the failure path.
                        throw new IOException("HTTP " + response.code());
                    }
                    final Object data = new Gson().fromJson(response.body().string(), clazz);
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                } catch (IOException e) {
                    // Reuses the failure handler, so this callback also arrives on the main
                    // thread.
                    onFailure(call, e);
                } finally {
                    // Closes the response on every path, success or failure, which releases its
                    // connection.
                    response.close();
                }
            }
        });
    }
}
