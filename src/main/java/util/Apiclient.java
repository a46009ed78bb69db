package util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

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
                    // A JSONObject body is sent as its own JSON text, not as Gson's view of its fields.
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(JSONObject.class,
                            (JsonSerializer<JSONObject>) (json, type, context) -> new JsonParser().parse(json.toString())).create()))
                    .build();
        }
        return retrofit;
    }
}
