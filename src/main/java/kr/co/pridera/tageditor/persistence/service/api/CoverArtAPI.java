/*
 * Retrofit interface fetching cover art for one release, substituting the argument for the {MBID}
 * path segment.
 */
package kr.co.pridera.tageditor.persistence.service.api;

import kr.co.pridera.tageditor.persistence.service.model.CoverArtItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CoverArtAPI {
    @GET("release/{MBID}")
    Call<CoverArtItem> getItems(@Path("MBID") String query);
}
