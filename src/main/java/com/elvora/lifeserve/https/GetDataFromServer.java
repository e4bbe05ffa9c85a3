/*
 * Keeps one Retrofit service for GetDataFromServerInterface and hands it out, checking on each
 * getInstance call whether the base URL has changed before reusing it. Callers go through
 * getInstance(context).getService() for each request.
 */
package com.elvora.lifeserve.https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's API client. Its base URL is the preference "baseUrl", Urls.BASE_URL by default; the
 * client is built again when that preference changes. Replies are fastjson JSONObjects, request
 * beans go as JSON, and callbacks run on the main thread.
 */
public class GetDataFromServer {

    private static GetDataFromServer instance;

    private final String baseUrl;
    private final GetDataFromServerInterface service;

    private GetDataFromServer(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler main = new Handler(Looper.getMainLooper());
        // Connecting may take up to 15 seconds and each read up to 20 seconds before the call ends
        // in onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .callbackExecutor(main::post)
                .build()
                .create(GetDataFromServerInterface.class);
    }

    public static synchronized GetDataFromServer getInstance(Context context) {
        String baseUrl = (String) SharedPreferencesUtil.get(context, "baseUrl", Urls.BASE_URL);
        // Comparing against the stored URL means a changed preference, say from Urls.BASE_URL to
        // another host, replaces the instance on the next call; a service fetched earlier keeps
        // pointing at the old host.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new GetDataFromServer(baseUrl);
        }
        return instance;
    }

    public GetDataFromServerInterface getService() {
        return service;
    }
}
