package cell;

import binding.TextBinder;

/**
 * The layout and binder that a cell list uses when it is given none of its own.
 */
public class DefaultCellConfig {

    private static int defaultLayoutId;
    private static TextBinder defaultBinder;

    public static void setDefaultLayoutId(int layoutId) {
        defaultLayoutId = layoutId;
    }

    public static void setDefaultBinder(TextBinder binder) {
        defaultBinder = binder;
    }
}
