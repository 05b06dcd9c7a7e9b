/*
 * Retrofit search request sending the argument as the term parameter, next to the fixed limit of
 * ten.
 */
package kr.co.pridera.tageditor.persistence.service.api;

import kr.co.pridera.tageditor.persistence.service.model.ITunesItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ItunesAPI {
    @GET("search?limit=10")
    Call<ITunesItem> getItems(@Query("term") String query);
}
