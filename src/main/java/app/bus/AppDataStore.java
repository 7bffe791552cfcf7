package app.bus;

import android.content.Context;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

/**
 * The app's face of the event bus. It is the same bus as RxBus.get(), so a subscriber registered
 * here receives what is posted there and the other way round. The post variants are the names
 * callers give the same post.
 */
public class AppDataStore {

    private final Bus bus = RxBus.get();

    /**
     * The bus needs no context: the store is built once per process, from the application's.
     */
    public AppDataStore(Context context) {
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }

    public void post(String tag, Object event) {
        bus.post(tag, event);
    }

    public void postEvent(String tag, Object event) {
        post(tag, event);
    }

    public void sendEvent(String tag, Object event) {
        post(tag, event);
    }
}
