package component;

import android.app.Application;

import app.core.AppContextHolder;

/**
 * Hands the Application to the parts that need a context before any screen exists.
 */
public class ComponentManager {

    public static void init(Application application) {
        AppContextHolder.context = application;
    }
}
