package util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Apiclient {

    /**
     * All Retrofit endpoints in SnakeLadderAPI resolve relative to this path, so it must keep its
     * trailing slash. The system property snakeladder.server points it at another server; AppConstant
     * builds its URL on it too.
     */
    static final String BASE_URL = System.getProperty("snakeladder.server", "https://droidapi.example/SnakeLadder/");

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {


        //set request time out interval
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The timeouts are rebuilt on every call but only reach Retrofit on the first one; later
        // calls reuse the cached instance.
        client.connectTimeout(5, TimeUnit.MINUTES);
        client.readTimeout(5, TimeUnit.MINUTES);
        client.writeTimeout(5, TimeUnit.MINUTES);
        // Lazy, unsynchronized caching: two threads calling at once may each build a client.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
