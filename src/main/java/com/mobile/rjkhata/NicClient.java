/*
 * Builds one Retrofit service for the records API, created on first use, and reads every reply as
 * a plain string through StringConverterFactory. Each request first passes through toLocalServer,
 * which may rewrite its scheme, host and port from a system property, and then through a
 * header-logging interceptor, so the log shows the rewritten URL. Redirects are not followed, so
 * callers receive 3xx responses themselves. The calls cover a fixed-path form post, a form post to
 * any URL, a post of district selection fields, a plot report post that carries a cookie, and a
 * plain GET.
 */
package com.mobile.rjkhata;

import app.main.StringConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public abstract class NicClient {


    private static String baseUrl = "https://records-api.example";

    /**
     * Set on the first getService call and returned unchanged on every later call.
     */
    private static NicService service;

    public interface NicService {

        /**
         * The body is sent exactly as given under a form content type, so the caller must pass
         * already-encoded fields, for example "a=1&b=2".
         */
        @Headers({
                "User-Agent: Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.83 Safari/537.36 Edg/85.0.564.41",
                "Content-Type: application/x-www-form-urlencoded",
                "Accept: application/json"
        })
        @POST("/nic_apis/nic_list")
        Call<String> query(@Body String formData);

        /**
         * Same headers as query, but the target URL is chosen per call.
         */
        @Headers({
                "User-Agent: Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.83 Safari/537.36 Edg/85.0.564.41",
                "Content-Type: application/x-www-form-urlencoded",
                "Accept: application/json"
        })
        @POST
        Call<String> post(
                @Url String url,
                @Body String body
        );

        /**
         * Retrofit form-encodes these four fields itself; the district code is sent under the
         * field name selections.
         */
        @FormUrlEncoded
        @POST
        Call<String> postSelection(
                @Url String url,
                @Field("state") String stateCode,
                @Field("level") String level,
                @Field("selections") String districtCode,
                @Field("OP") String op);

        /**
         * The Cookie header is passed in on each call, so the caller must supply the session
         * cookie taken from an earlier response.
         */
        @FormUrlEncoded
        @POST
        Call<String> plotReportPdf(
                @Header("Cookie") String cookie,
                @Url String url,
                @Field("state") String stateCode,
                @Field("giscode") String giscode,
                @Field("plotno") String plotno,
                @Field("sameownerplotreport") String sameownerplotreport,
                @Field("derivedlayerids") String derivedlayerids,
                @Field("selectedlayerids") String selectedlayerids,
                @Field("scaletextfield") String scaletextfield,
                @Field("logged") String logged);

        @GET
        Call<String> get(@Url String url);

    }

    public static NicService getService() {

        if (service == null) {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // HEADERS logs request and response lines and headers, but not bodies.
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

            // Interceptors run in the order added, so the logger sees the request after
            // toLocalServer has rewritten it. With redirects off, a 3xx reply is returned to the
            // caller as is.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .cache(null)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .addInterceptor(NicClient::toLocalServer)
                    .addInterceptor(interceptor)
                    .followRedirects(false)
                    .followSslRedirects(false)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(new StringConverterFactory())
                    .build();

            service = retrofit.create(NicService.class);
        }

        return service;
    }

    /**
     * Sends the request to the scheme, host and port of the system property rjkhata.server when it
     * is set (e.g. http://127.0.0.1:8089), keeping path and query; unset, nothing changes.
     */
    static Response toLocalServer(Interceptor.Chain chain) throws IOException {
        String server = System.getProperty("rjkhata.server");
        Request request = chain.request();
        if (server == null) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException for a malformed property value, which fails
        // the call.
        HttpUrl to = HttpUrl.get(server);
        return chain.proceed(request.newBuilder().url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
    }
}
