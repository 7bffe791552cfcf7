// Stand-in for NCalendar (com.necer), not served here: a calendar view and how it draws days.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.necer.utils.Attrs;

public abstract class BaseCalendar extends View {
    private final Attrs attrs = new Attrs();

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Attrs getAttrs() {
        return attrs;
    }
}
