package tidstore;

import android.content.Context;

/**
 * Keeps the tid and its key that a parsed action hands on, in SharedPreferences.
 */
public class TidStorage {

    private final Context context;

    private TidStorage(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TidStorage getInstance(Context context) {
        return new TidStorage(context);
    }

    public void save(String tid, String key) {
        context.getSharedPreferences("tid_store", Context.MODE_PRIVATE).edit()
                .putString("tid", tid).putString("key", key).apply();
    }
}
