/*
 * Global flags and web URLs. The URL fields are built from ApiClient.webUrl when the class is
 * first loaded. resetUrls rebuilds the same nine fields from the current webUrl; without it, they
 * keep the base they were first built with. getPackageKey returns one of two fixed strings, chosen
 * by the running package name.
 */
package app.common;

import android.content.Context;

import app.flags.FlagDefaults;

import apiconfig.ApiClient;

public class UrlConfig {

    /**
     * Only debugMode of these three can be changed at runtime; releaseMode and testMode are final.
     * All three start from FlagDefaults.
     */
    public static boolean debugMode = FlagDefaults.DISABLED_FLAG_COPY;
    public static final boolean releaseMode = FlagDefaults.DISABLED_FLAG_ALIAS;
    public static final boolean testMode = FlagDefaults.DISABLED_FLAG;
    public static boolean enableCache = true;
    public static boolean enableLogin = true;
    public static boolean hasNewVersion = false;
    public static boolean isNewUser = false;
    public static boolean restartHomeOnLogin = false;
    public static String host;
    public static String communityUrl = ApiClient.webUrl+"/co/";
    public static String jobUrl = ApiClient.webUrl+"/job/";
    public static String nUrl = ApiClient.webUrl+"/n/";
    public static String videoUrl = ApiClient.webUrl+"/v/";
    public static String idUrl = ApiClient.webUrl + "/id/";
    public static String rUrl = ApiClient.webUrl + "/r/";
    public static String tagUrl = ApiClient.webUrl+"/tag?id=";
    public static String openCourseShareUrl = ApiClient.webUrl+"/webshare/opencourse/";
    public static String wangzuobeiShareUrl = ApiClient.webUrl+"/webshare/wangzuobei";

    /**
     * Boxed, so it reads null until something assigns it.
     */
    public static Boolean cachedFlag;

    /**
     * Repeats the nine initializers above and must stay in step with them whenever one is added or
     * changed.
     */
    public static void resetUrls() {
        communityUrl = ApiClient.webUrl+"/co/";
        jobUrl = ApiClient.webUrl+"/job/";
        nUrl = ApiClient.webUrl+"/n/";
        videoUrl = ApiClient.webUrl+"/v/";
        idUrl = ApiClient.webUrl + "/id/";
        rUrl = ApiClient.webUrl + "/r/";
        tagUrl = ApiClient.webUrl+"/tag?id=";
        openCourseShareUrl = ApiClient.webUrl+"/webshare/opencourse/";
        wangzuobeiShareUrl = ApiClient.webUrl+"/webshare/wangzuobei";
    }

    /**
     * Exact string match on the package name. Any other name, including a suffixed variant, gets
     * the second string.
     */
    public static String getPackageKey(Context context) {
        return context.getPackageName().equals("com.belvelix.cgxueba") ?
                "DlMCE8x84SqUMsscRp5aDehc/8f1XPRtsL/qpLkDwTveFbSYLAkNZtYKtpkYJh4OekdbVzQdEabN/JH9sKx/bU8p4dYFevj75KAqP+qm6d1ZllekN+jO0WyR4e35MHl3GRKCHNgMQg+7RQikDVjxYYKLcwL+5TErXvV+lhr4scyCkMTQWj5nOg2Lmu5b4NW1lT2R+cdMRYEj++y1HXDDJkwixnQXI8cFRK++aLLhzeQ3brYFZlxPTIIajceG2utcP3h968MvG2+WLeEHj/+iFY5imtXBYXobEvALhBnQGgSKAaaXx0gjkA==" :
                "SUfpHw2/WbuKT3UX1jH4MO0cHmfLkXRrOe8Io+9YtnxZbOjFbqXW3Ke68FFvgmB/LzvMBJWihdFsNEOOXcp/gIjpwbBySRV4Csz3OkclDtR4jD+eHh25Ztn3bXkKDYPqeflA5wC+usbSSXnsKWaFh/xB7Ikd28pe5zhZNedUPRksRcOVyWVjlR55pkmAGMYKitxtIf6q7OzmPRd3xqCpv7+wo7cqbjEDjBWjembQyWAuyXqWjkrXMLa/VgivfFyx2dhgTr6CQeXDSp62Rp/e64fPVWX4l3mfYdNQhuDttUQWRr/6yPxsPqaY1XhLoqy5";
    }
}
