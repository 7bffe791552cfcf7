package sdkcontext;

import android.content.Context;

import app.core.AppContextHolder;

/**
 * Gives the application context to code that has none of its own.
 */
public class GlobalContext {

    private static final GlobalContext INSTANCE = new GlobalContext();

    public static GlobalContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.context;
    }
}
