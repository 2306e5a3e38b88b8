/*
 * Downloads files from absolute URLs through a lazily built Retrofit instance that streams the
 * response body. Its OkHttp client comes from createClientBuilder, which supplies the timeouts and
 * sends every request through NicClient.toLocalServer.
 */
package com.mobile.rjkhata;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public abstract class ApiClient {

    private static Retrofit retrofit = null;

    // Interface for API requests
    public interface DownloadService {
        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String fileUrl);
    }

    // Shared Retrofit instance; a new service proxy is created on each call
    public static DownloadService getService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.w3.org/") // Dummy base
                    .client(createClientBuilder().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(DownloadService.class);
    }

    // Client builder with the download timeouts
    public static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Disables the response cache. A read can stall for up to 100 seconds before failing,
        // against 10 seconds for connect and write. Because of the interceptor, setting the
        // rjkhata.server property redirects downloads as well.
        builder.cache(null)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(NicClient::toLocalServer);

        return builder;
    }
}
