package org.galdetor.freeebook.api;

import org.galdetor.freeebook.bean.Recommend;

import retrofit2.http.GET;

import rx.Observable;

/**
 * The app's book API on its own server (base URL: the string resource app_server_url).
 */
public interface BookApi {
    @GET("book/recommend")
    Observable<Recommend> getRecommend();
}
