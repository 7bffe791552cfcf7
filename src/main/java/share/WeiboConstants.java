package share;

/**
 * The Weibo app registration the share uses.
 */
public class WeiboConstants {

    /**
     * The redirect page registered for the app on Weibo's open platform.
     */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
}
