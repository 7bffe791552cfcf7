// Stand-in for NCalendar (com.necer), not served here: how a calendar selects days.
package com.necer.enumeration;

public enum SelectedModel {
    /** Turning a page selects nothing; only a tap selects a day. */
    SINGLE_UNSELECTED
}
