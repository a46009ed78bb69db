/*
 * Declares the Retrofit calls built on Apiclient's client: two form-encoded posts that return a
 * RegisterModel and a JSON post that returns a ServerUserModel.
 */
package util;

import model.RegisterModel;
import model.ServerUserModel;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SnakeLadderAPI {

    /**
     * Posts email and token as form fields to token.php, with the fixed Agent header.
     */
    @FormUrlEncoded
    @Headers("Agent: 20170530_snake_ladder_app_v2")
    @POST("token.php")
    Call<RegisterModel> LOGINCall(
            @Field("email") String email, @Field("token") String token);

    /**
     * The "." path resolves to the base URL's own directory, so signup posts to the base address
     * itself.
     */
    @FormUrlEncoded
    @Headers("Agent: 20170530_snake_ladder_app_v2")
    @POST(".")
   Call<RegisterModel> SignupCall(
            @Field("user_email") String emailadd,
            @Field("user_name") String name,
        @Field("user_token") String token,
        @Field("user_num") String num,
        @Field("user_pass") String pass
    );



    /**
     * Apiclient's Gson converter sends the JSONObject as its JSONObject.toString() text.
     */
    @Headers("Content-type:application/json")
    @POST("sync.php")
    Call<ServerUserModel> GetContactCall(@Body JSONObject json);

}
