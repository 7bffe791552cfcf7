package app.constant;

/**
 * Values shared across the app.
 */
public class AppConstants {

    /**
     * The category of notices the app raises itself, such as a new version.
     */
    public static final int APP_CATEGORY_TYPE_SYSTEM = 1;
}
