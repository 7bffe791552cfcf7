/*
 * Checks that PresetWordPresenter, once prepared, fetches the preset search word from the server
 * and passes it to its view's showMessage. The view is Page, a context over the test application
 * with no-op loading and toast methods. The test pumps the main looper until a message arrives.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Looper;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.ServerStandIn;
import view3.MessageView;

/**
 * B3, search: the search box's preset word comes from the server and is shown on the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresetWordPresenterTest {

    @Test
    public void presetWordIsShown() throws Exception {
        // The server holds one preset word, "blender", which the page must show.
        ServerStandIn.start("{\"presetWords\":[{\"Id\":1,\"Name\":\"blender\"}]}");
        Page page = new Page();
        // onPrepare starts the request; the reply reaches the page through the main looper.
        new PresetWordPresenter(page).onPrepare();
        // Up to 500 rounds of 10 ms, about five seconds; the loop ends early once a message has
        // arrived.
        for (int i = 0; i < 500 && page.message == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("blender", page.message);
    }

    /** The page the presenter shows its message on. */
    static class Page extends ContextWrapper implements MessageView {
        /**
         * The last text passed to showMessage; null until the presenter delivers one.
         */
        String message;

        Page() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void showMessage(String msg) {
            message = msg;
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            // Bound to a new subject that never emits, so no lifecycle event ever ends the
            // request.
            return RxLifecycle.bind(PublishSubject.create());
        }

        /**
         * Loading, toast and finish calls are accepted and ignored; the test checks only
         * showMessage.
         */
        @Override
        public void showLoading() {
        }

        @Override
        public boolean isHiddenState() {
            // Returns false in every case.
            return false;
        }

        @Override
        public void finish() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showShortToast(String msg) {
        }
    }
}
