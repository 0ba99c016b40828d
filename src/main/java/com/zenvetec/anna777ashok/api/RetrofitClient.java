package com.zenvetec.anna777ashok.api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * The app's server. It points at this machine, where stubs/server/server.py listens.
     */
    public static final String BASE_URL = "http://127.0.0.1:8765/";
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // The screens read a reply's body in onResponse, and an HTTP error reply has
                    // none, so such a reply reaches them as a failed call.
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                        okhttp3.Response response = chain.proceed(chain.request());
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("HTTP " + response.code() + " " + response.message());
                        }
                        return response;
                    }).build())
                    // Replies reach the screens on the main thread, which their callbacks update.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
