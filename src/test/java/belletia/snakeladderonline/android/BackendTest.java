/*
 * Tests against a backend that TestSupport starts before each test. They cover the Retrofit API's
 * sign up, token and contact sync calls, plus RequestApiController's POST and GET paths, its
 * offline alert and its timeout alert. Controller results reach a listener that records each one
 * as the request code followed by the response text. Tests poll with waitFor because those answers
 * arrive asynchronously.
 */
package belletia.snakeladderonline.android;

import static belletia.snakeladderonline.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ServerUserModel;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Response;
import util.AppConstant;
import util.Apiclient;
import util.RequestApiController;
import util.SnakeLadderAPI;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private final List<String> answers = new ArrayList<>();
    /**
     * onError records nothing, so a failed request shows up only as answers staying empty.
     */
    private final RequestApiController.AsyncTaskCompleteListener listener = new RequestApiController.AsyncTaskCompleteListener() {
        @Override
        public void onTaskCompleted(String response, boolean serviceType, int requestCode) {
            answers.add(requestCode + " " + response);
        }

        @Override
        public void onError(Object errorObj, boolean flag, int requestCode) {
        }
    };

    @Before
    public void startBackend() throws Exception {
        TestSupport.startBackend();
    }

    /**
     * Builds the SnakeLadderAPI service from the Retrofit instance that Apiclient.getClient
     * returns.
     */
    private static SnakeLadderAPI api() {
        return Apiclient.getClient().create(SnakeLadderAPI.class);
    }

    /**
     * nanoTime makes each address new, so sign ups from earlier tests or runs on the same backend
     * cannot collide.
     */
    private static String newEmail() {
        return "player" + System.nanoTime() + "@example.com";
    }

    @Test
    public void signUpTakesEachEmailOnce() throws Exception {
        String email = newEmail();
        assertEquals("1", api().SignupCall(email, "Player", "token1", "5550100", "secret1").execute().body().getStatus());
        assertEquals("0", api().SignupCall(email, "Player", "token1", "5550100", "secret1").execute().body().getStatus());
    }

    @Test
    public void tokenUpdatesKnownPlayersOnly() throws Exception {
        String email = newEmail();
        api().SignupCall(email, "Player", "token1", "5550101", "secret1").execute();
        // A token update succeeds, with status 1, only for an email that signed up; a fresh
        // address gets 0.
        assertEquals("1", api().LOGINCall(email, "token2").execute().body().getStatus());
        assertEquals("0", api().LOGINCall(newEmail(), "token2").execute().body().getStatus());
    }

    @Test
    public void contactSyncAnswers() throws Exception {
        JSONObject contacts = new JSONObject().put("contacts", new JSONArray().put("5550102"));
        Call<ServerUserModel> call = api().GetContactCall(contacts);
        // Writing the request body into an okio Buffer shows the exact bytes the call carries,
        // before the call runs.
        Buffer sent = new Buffer();
        call.request().body().writeTo(sent);
        assertEquals("{\"contacts\":[\"5550102\"]}", sent.readUtf8());
        Response<ServerUserModel> response = call.execute();
        assertTrue(response.isSuccessful());
        assertNotNull(response.body());
    }

    /**
     * Parameters for RequestApiController: the url key names the address, and app_version is sent
     * along with it.
     */
    private Map<String, String> request(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("app_version", "1.0");
        return map;
    }

    @Test
    public void postedFormReachesTheListener() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The constructor alone starts the request, with request code 7; the test then waits for
        // the listener.
        new RequestApiController(activity, request(AppConstant.API_URL_BASEPATH), false, 7, AppConstant.M_POST, listener);
        waitFor(() -> !answers.isEmpty());
        assertTrue(answers.get(0), answers.get(0).startsWith("7 {\"status\":\"1\""));
    }

    @Test
    public void getSendsItsParameters() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new RequestApiController(activity, request(AppConstant.API_URL_BASEPATH), false, 8, AppConstant.M_GET, listener);
        waitFor(() -> !answers.isEmpty());
        assertTrue(answers.get(0), answers.get(0).startsWith("8 {\"status\":\"1\""));
    }

    /**
     * Returns null unless the latest dialog is a showing AlertDialog, so waitFor keeps polling
     * until the expected alert is up.
     */
    private static String latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing()
                ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
    }

    @Test
    public void offlineShowsConnectionLost() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.setNetworkOn(false);
        // Offline, the alert appears before the constructor returns, so no waiting is needed, and
        // the listener hears nothing.
        new RequestApiController(activity, request(AppConstant.API_URL_BASEPATH), true, 9, AppConstant.M_POST, listener);
        assertEquals(activity.getString(R.string.connection_lost_message), latestAlert());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void unansweredRequestShowsTimeout() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pointing at missing.php instead of app_version.php gives a request that gets no answer,
        // so the test waits for the controller's timeout alert.
        String missing = AppConstant.API_URL_BASEPATH.replace("app_version.php", "missing.php");
        new RequestApiController(activity, request(missing), true, 10, AppConstant.M_POST, listener);
        String timeout = activity.getString(R.string.connection_timeout);
        waitFor(() -> timeout.equals(latestAlert()));
        assertTrue(answers.isEmpty());
    }
}
