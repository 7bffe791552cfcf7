package binding;

import android.view.View;

/**
 * Binds one item of a cell list to its view.
 */
public interface TextBinder {

    TextBinder bind(View view, Object item);
}
