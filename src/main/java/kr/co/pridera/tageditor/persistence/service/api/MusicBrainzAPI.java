/*
 * Retrofit interface with two JSON searches, each capped at ten results: releases limited to
 * albums and EPs, and recordings mapped to tag items; in both the argument becomes the query
 * parameter.
 */
package kr.co.pridera.tageditor.persistence.service.api;

import kr.co.pridera.tageditor.persistence.service.model.MusicBrainItem;
import kr.co.pridera.tageditor.persistence.service.model.MusicBrainTagItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MusicBrainzAPI {
    @GET("release?fmt=json&type=album|ep&limit=10")
    Call<MusicBrainItem> getItems(@Query("query") String query);

    @GET("recording/?fmt=json&limit=10")
    Call<MusicBrainTagItem> getTag(@Query("query") String query);
}
