/*
 * Runs one HTTP request per instance, started from the constructor, and reports the outcome to a
 * listener. The caller's map carries the target under the key "url" plus the request parameters.
 * The constructor checks connectivity, then an AsyncTask shows an optional progress dialog, sends
 * the parameters as a GET query string or a form-encoded POST body, and reads the body of a 200
 * reply. Success reaches onTaskCompleted with that text; a missing reply, a non-200 status or an
 * exception shows a dialog and reaches onError. The requestCode is echoed back so one listener can
 * tell several requests apart.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Spanned;

import belletia.snakeladderonline.android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * AsyncTask, ProgressDialog, PreferenceManager and the single-argument URLEncoder.encode are
 * deprecated Android and Java APIs, so their warnings are silenced for the class.
 */
@SuppressWarnings("deprecation")

public class RequestApiController{
    private Activity context;
    /**
     * When true, a progress dialog covers the request and going offline shows a dialog instead of
     * calling the listener; the same flag is passed back as the listener's second argument.
     */
    private boolean requestLoading;
    private AsyncTaskCompleteListener listener;
    /**
     * Not read by this class; it is only passed back in every listener call.
     */
    private int requestCode;
    /**
     * The caller's map is stored directly, so removing "url" in doInBackground also removes it
     * from the caller's map.
     */
    private Map<String, String> map;
    private String method, message;
    private Spanned messagespan;

    /**
     * Uses the Activity itself as listener, so the Activity must implement
     * AsyncTaskCompleteListener or the cast in the full constructor throws ClassCastException.
     */
    public RequestApiController(Activity context, Map<String, String> requestData, boolean loading, int requestCode, String method) {
        this(context, requestData, loading, requestCode, method, null);
    }

    public RequestApiController(Activity context, Map<String, String> requestData, boolean loading, int requestCode, String method, AsyncTaskCompleteListener listener) {
        this(context, requestData, loading, requestCode, method, listener, null);
    }

    private RequestApiController(Activity context, Map<String, String> requestData,
                                 boolean loading, int requestCode, String method, AsyncTaskCompleteListener listener, String message) {
        this(context, requestData, loading, requestCode, method, listener, message, null);
    }

    private RequestApiController(Activity context, Map<String, String> requestData, boolean loading,
                                 int requestCode, String method, AsyncTaskCompleteListener listener,
                                 String message, Spanned messagespan) {
        PreferenceManager.getDefaultSharedPreferences(context);

        this.map = requestData;
        this.context = context;
        this.requestLoading = loading;
        this.requestCode = requestCode;
        this.method = method;
        this.message = message;
        this.messagespan = messagespan;
        if (listener != null)
            this.listener = listener;
        else
            this.listener = (AsyncTaskCompleteListener) context;
        // The request starts here, so building the object is what sends it; the URL is read before
        // doInBackground strips the "url" entry.
        if (Utils.isNetworkAvailable(context)) {
            new AsyncHttpRequest().execute(map.get("url"));
        } else {
            // Offline with loading on, the user only sees the connection-lost dialog and no
            // listener method is called; offline without loading, onTaskCompleted gets a null
            // response and must handle it.
            if (loading) {
                showInternetNotAvailDialog(context.getString(R.string.connection_lost_message));
            }
            else {
                this.listener.onTaskCompleted(null, loading, requestCode);
            }
        }
    }

    /**
     * onTaskCompleted may come from the constructor with a null response when offline, or from
     * onPostExecute with the body text; onError comes only from onPostExecute, with the timeout
     * message string as errorObj.
     */
    public interface AsyncTaskCompleteListener {
        void onTaskCompleted(String response, boolean serviceType, int requestCode);
        void onError(Object errorObj, boolean flag, int requestCode);
    }

    /**
     * An inner class, so it reads the outer instance's map, method, dialog text and listener.
     */
    class AsyncHttpRequest extends AsyncTask<String, Void, String> {
        private static final char PARAMETER_DELIMITER = '&';
        private final static char PARAMETER_EQUALS_CHAR = '=';
        ProgressDialog pDialog;

        protected void onPreExecute() {
            if (requestLoading) {
                pDialog = new ProgressDialog(context);
                // The dialog text is message if set, else messagespan, else a fixed "Loading...".
                if (message != null)
                    pDialog.setMessage(message);
                else if (messagespan != null)
                    pDialog = ProgressDialog.show(context,
                            "", messagespan);
                else
                    pDialog.setMessage("Loading...");

                // Not cancelable, so the user cannot dismiss the dialog while the request runs.
                pDialog.setCancelable(false);
                pDialog.show();

            }
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            // The "url" entry is the endpoint, not a parameter, so it is removed before the map is
            // encoded.
            map.remove("url");
            HttpURLConnection conn = null;
            // For GET with map {id: "5"} and url ".../x.php" the request goes to ".../x.php?id=5";
            // an empty map leaves a trailing "?"; any method string other than "GET" takes the
            // POST path.
            try {
                // For GET the parameters go in the query string.
                URL url = new URL(method.equals(AppConstant.M_GET) ? args[0] + "?" + createQueryStringForParameters(map) : args[0]);
                conn = (HttpURLConnection) url.openConnection();
                if (method.equals(AppConstant.M_GET)) {
                    conn.connect();
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(args[0]).append("?");

                    int i = 0;
                    for (String key : map.keySet()) {
                        i = i + 1;
                        if (map.size() == i) {
                            if (map.get(key)!=null&&!map.get(key).equals("")){
                                stringBuilder.append(key).append("=").append(map.get(key));
                            }else {
                                stringBuilder.append(key).append("=").append("");
                            }
                        } else {
                            if (map.get(key)!=null&&!map.get(key).equals("")){
                                stringBuilder.append(key).append("=").append(map.get(key)).append("&");
                            }else{
                                stringBuilder.append(key).append("=").append("").append("&");
                            }

                        }
                    }

                    // The POST body is the same encoded a=1&b=2 text that GET puts in the query
                    // string.
                    String postParameters = createQueryStringForParameters(map);

                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    // Fixed-length streaming declares the body length up front, so it is counted
                    // in bytes from the same string that is printed below.
                    conn.setFixedLengthStreamingMode(postParameters
                            .getBytes().length);
                    //make some HTTP header nicety
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    //setup send
                    PrintWriter pw = new PrintWriter(conn.getOutputStream());

                    pw.print(postParameters);
                    // Closing the writer flushes the body; the response code is only read after
                    // this.
                    pw.close();
                }
                int  responseCode = conn.getResponseCode();
                String result = null;
                // Only HTTP 200 yields text; any other status returns null and is then handled
                // like a network failure.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    result = getContent(conn.getInputStream());
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on every path, including the returns above.
                if (conn != null) conn.disconnect();
            }
        }

        protected void onPostExecute(String result) {
            // The dialog is only dismissed if it was created for a loading request and is still
            // showing.
            if (requestLoading) {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }
            // A failed request shows the timeout dialog and reaches the listener's onError.
            if (result != null) {
                // An exception thrown inside the listener's onTaskCompleted is caught and printed,
                // so it neither ends the task abruptly nor reaches onError.
                try {
                    System.out.println("Responce ---> " +result);
                    listener.onTaskCompleted(result, requestLoading,
                            requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The timeout dialog is shown even when loading is false, and onError then gets
                // the same text.
                String message = context.getString(R.string.connection_timeout);
                RequestApiController.this.showInternetNotAvailDialog(message);
                listener.onError(message, requestLoading, requestCode);
            }
            super.onPostExecute(result);
        }

        /**
         * method is create query string for parameters
         *
         * @param parameters
         * @return create query string of parameters
         */
        public String createQueryStringForParameters(Map<String, String> parameters) {
            // Values are URL-encoded but keys are appended as they are; for {a: "x y", b: "1"} the
            // result is "a=x+y&b=1" in the map's iteration order, and a null or empty map gives
            // "".
            StringBuilder parametersAsQueryString = new StringBuilder();
            if (parameters != null) {
                boolean firstParameter = true;

                for (String parameterName : parameters.keySet()) {
                    if (!firstParameter) {
                        parametersAsQueryString.append(PARAMETER_DELIMITER);
                    }

                    parametersAsQueryString.append(parameterName)
                            .append(PARAMETER_EQUALS_CHAR)
                            .append(URLEncoder.encode(parameters.get(parameterName)));

                    firstParameter = false;
                }
            }
            return parametersAsQueryString.toString();
        }

        /**
         * method is get data from inputstream send it string format
         *
         * @param is
         * @return Data in string format
         * @throws IOException
         */
        private String getContent(InputStream is) throws IOException {

            // The reader uses the platform default charset, and readLine drops line breaks, so a
            // two-line reply "{" then "}" comes back as "{}".
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String data;
            StringBuilder sb = new StringBuilder();


            while ((data = br.readLine()) != null) {
                sb.append(data);

            }
            data = sb.toString();
            // Close streams
            is.close();
            br.close();
            return data;

        }
    }




    /**
     * Both offline and failed requests end here, showing the message in a dialog.
     */
    private void showInternetNotAvailDialog(String message) {
        // A plain dialog whose OK button only closes it.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }

}
