/*
 * Holds shared request keys, the method names RequestApiController compares against, and the
 * app_version.php URL built on Apiclient's base URL.
 */
package util;

public class AppConstant {
    public static final String EXTRA_ACT = "act";
    public static final String EXTRA_LNG = "lng";
    public static final String EXTRA_TYPE = "type";
    public static final String M_POST = "POST";
    public static final String M_GET = "GET";


    /**
     * Server, on Apiclient's base URL.
     */
    public static final String API_URL_BASEPATH = Apiclient.BASE_URL + "app_version.php";

}
