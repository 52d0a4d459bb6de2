package com.briromex.sts.RetrofitUrl.Api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.briromex.sts.StartUp.FixLabels;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for APIInterface. The base URL is the server setting (FixLabels.Server); every
 * path in APIInterface starts with "/", so only its scheme, host and port count. The Gson
 * converter keeps fields without @Expose, since most request models carry no annotations.
 * Callbacks run on the main thread, as Retrofit does on a device, since they update the views.
 */
public class APIClient {

    public static final String BASE_URL = FixLabels.Server + "/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = build(httpClient().build());
        }
        return retrofit;
    }

    /**
     * The PU (college inspection) calls: as getClient, plus the access token that the college
     * login stored (COLLEGE_INSPECTION_LOGIN/accessToken), when there is one.
     */
    public static Retrofit getClientPU(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("COLLEGE_INSPECTION_LOGIN", Context.MODE_PRIVATE);
        OkHttpClient.Builder builder = httpClient();
        builder.addInterceptor(chain -> {
            String token = prefs.getString("accessToken", "");
            Request request = chain.request();
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        });
        return build(builder.build());
    }

    private static OkHttpClient.Builder httpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }
}
