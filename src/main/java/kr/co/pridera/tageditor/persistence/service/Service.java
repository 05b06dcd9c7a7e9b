/*
 * Single shared factory for Retrofit clients to the iTunes, MusicBrainz and Cover Art Archive web
 * services. Each getter builds a new Retrofit instance with its own OkHttpClient, so nothing is
 * reused between calls. Responses are parsed with Gson and calls are adapted to RxJava.
 */
package kr.co.pridera.tageditor.persistence.service;

import kr.co.pridera.tageditor.persistence.service.api.CoverArtAPI;
import kr.co.pridera.tageditor.persistence.service.api.ItunesAPI;
import kr.co.pridera.tageditor.persistence.service.api.MusicBrainzAPI;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class Service {

    public static final Service INSTANCE = new Service();

    private Service() {
    }

    /**
     * The system property tageditor.service.url points all three clients at one replacement
     * server (stubs/stubs/artserver), under itunes/, musicbrainz/ws/2/ and coverart/.
     */
    private static String baseUrl(String service, String url) {
        String replacement = System.getProperty("tageditor.service.url");
        return replacement == null ? url : replacement + service;
    }

    public final ItunesAPI getItunesApi() {
        return builderRetrofit(baseUrl("itunes/", "https://itunes.apple.com/")).create(ItunesAPI.class);
    }

    public final MusicBrainzAPI getMusicbrainzApi() {
        return builderRetrofit(baseUrl("musicbrainz/ws/2/", "https://musicbrainz.org/ws/2/")).create(MusicBrainzAPI.class);
    }

    public final CoverArtAPI getCoverApi() {
        return builderRetrofit(baseUrl("coverart/", "http://coverartarchive.org/")).create(CoverArtAPI.class);
    }

    /**
     * Retrofit requires the base URL to end with "/", which is why each getter passes one ending
     * that way.
     */
    public final Retrofit builderRetrofit(String url) {
        Retrofit.Builder builder = new Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(url);

        // The interceptor's default level is NONE, so as configured it logs nothing.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(logging).build();
        builder.client(httpClient);

        return builder.build();
    }
}
