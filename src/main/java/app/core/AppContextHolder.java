package app.core;

import android.content.Context;

/**
 * The application context for code that has no Context of its own; set by ComponentManager.init.
 */
public class AppContextHolder {

    public static Context context;
}
