/*
 * Base class that keeps a Context given at construction in a protected field for subclasses.
 */
package app.base;

import android.content.Context;

public abstract class ContextHolder {
    protected Context context;
    public ContextHolder(Context context) {
        this.context = context;
    }
}
