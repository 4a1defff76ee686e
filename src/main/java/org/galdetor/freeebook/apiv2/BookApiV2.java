package org.galdetor.freeebook.apiv2;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;
import rx.Single;

/**
 * Raw pages of the book sources, fetched by absolute URL.
 */
public interface BookApiV2 {
    @GET
    Single<ResponseBody> getHTMLContent(@Url String url);

    @GET
    Observable<ResponseBody> getHTMLContentV2(@Url String url);
}
