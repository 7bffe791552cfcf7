/*
 * Lazily builds one shared AppDataStore from AppContextHolder's context on first request;
 * synchronization stops concurrent first calls from creating two.
 */
package app.bus;

import app.core.AppContextHolder;

/**
 * AppDataStore 单例的持有者
 */
public class AppDataManager {

    private static AppDataStore instance;

    public static synchronized AppDataStore getInstance() {
        if (instance == null) {
            instance = new AppDataStore(AppContextHolder.context);
        }
        return instance;
    }
}
