package com.belvelix.cgxueba.view.checkin.view

/**
 * The check-in page as its presenter's two reminder dialogs answer it.
 */
interface CheckInView {
    /** The close-reminder dialog: true keeps the reminder, false turns it off. */
    fun onRemindChanged(checked: Boolean)

    /** The open-reminder dialog: true asks for the calendar permissions. */
    fun onRequestCalendarPermission(showAlarm: Boolean)
}
