/*
 * Keeps one SocketManager and one ServerAPI for the whole process, each created lazily inside a
 * synchronized getter so concurrent first calls build only one. The ServerAPI is a Retrofit proxy
 * whose client adds the logged-in user id to each request, and it is rebuilt whenever the SDK's
 * base address differs from the one it was last built for.
 */
package com.belredex.allysian;

import com.altazo.sdk.Altazo;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.event_bus.socket.SocketManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide single instances.
 */
public class Dependencies {

    private static SocketManager socketManager;
    private static ServerAPI serverAPI;
    private static String serverAPIBaseUrl;

    public static synchronized SocketManager getSocketManager() {
        if (socketManager == null) {
            socketManager = new SocketManager();
        }
        return socketManager;
    }

    /**
     * The app's REST server, at the SDK's backend address (one setting); built again when that
     * address changes. Each request names the logged-in user (query user_id).
     */
    public static synchronized ServerAPI getServerAPI() {
        String baseUrl = Altazo.getInstance().getBaseUrl();
        if (serverAPI == null || !String.valueOf(baseUrl).equals(serverAPIBaseUrl)) {
            // The interceptor reads the user id per request, not when the client is built, so a
            // login or logout takes effect without a rebuild; with no logged-in id the URL is left
            // as it was.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                String userId = UserDBEntity.loggedInIdString();
                HttpUrl url = chain.request().url();
                if (userId != null) {
                    url = url.newBuilder().addQueryParameter("user_id", userId).build();
                }
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }).build();
            // Retrofit rejects a base URL not ending in a slash, so one is appended when missing.
            serverAPI = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ServerAPI.class);
            serverAPIBaseUrl = baseUrl;
        }
        return serverAPI;
    }
}
