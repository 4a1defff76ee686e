package org.galdetor.freeebook.apiv2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Holds the one Retrofit that RemoteRepositoryV2 uses. Every call names an absolute URL, so the
 * base URL is only a placeholder Retrofit requires.
 */
public class RemoteHelperV2 {

    private static RemoteHelperV2 sInstance;
    private final Retrofit mRetrofit;

    private RemoteHelperV2() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://www.88dushw.com/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized RemoteHelperV2 getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteHelperV2();
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
