/*
 * Adds, finds and removes one daily calendar reminder. showAddRemindDialog confirms with the user,
 * then addRemind picks a calendar and inserts a repeating event plus an alert row for it.
 * removeRemind and isRemindOn find the app's events only by the marker string stored as their
 * description.
 */
package calendar

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder: an event repeating every day in the phone's calendar, with an alert
 * at its start. The app's events are told apart by their description.
 */
object CalendarDialogHelper {
    /**
     * The hour of day, on the 24-hour clock, at which each occurrence starts: 20 is 8 p.m. in the
     * phone's time zone.
     */
    private const val HOUR = 20

    /**
     * The package name is built into the marker, so events added by another package are neither
     * counted nor deleted here.
     */
    private fun marker(context: Context) = "remind:" + context.packageName

    /** Asks whether to add the reminder; callback gets 0 once it was added, 1 otherwise. */
    fun showAddRemindDialog(context: Context, content: String, callback: (Int) -> Unit) {
        // Closing the dialog without pressing either button calls neither listener, so the
        // callback does not run in that case.
        AlertDialog.Builder(context)
            .setMessage(content)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback(if (addRemind(context, content)) 0 else 1) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(1) }
            .show()
    }

    /**
     * The query has no selection or sort order, so the calendar used is whichever row the provider
     * returns first. It gives null when the cursor is null or empty, and use closes the cursor
     * either way.
     */
    private fun calendarId(context: Context): Long? {
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID), null, null, null)?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        return null
    }

    private fun addRemind(context: Context, content: String): Boolean {
        // With no calendar on the phone, nothing is written and the caller gets 1.
        val calendarId = calendarId(context) ?: return false
        // Today's date with the time moved to 20:00:00. Called at 21:30, the start is already
        // past, and the daily rule carries the series on from there.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, HOUR)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        // A repeating event is inserted with DURATION instead of an end time. PT10M means ten
        // minutes, and the provider requires EVENT_TIMEZONE on insert.
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, content)
            put(CalendarContract.Events.DESCRIPTION, marker(context))
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DURATION, "PT10M")
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        val reminder = ContentValues().apply {
            // The new event's id is the last segment of the URI returned by the insert.
            put(CalendarContract.Reminders.EVENT_ID, uri.lastPathSegment?.toLong())
            // Zero minutes makes the alert fire at the event's start rather than before it.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        // The result of this insert is not checked: true is returned once the event row exists.
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        return true
    }

    /**
     * Removes every event carrying the marker, so reminders added several times all go together.
     */
    fun removeRemind(context: Context) {
        context.contentResolver.delete(CalendarContract.Events.CONTENT_URI,
            CalendarContract.Events.DESCRIPTION + "=?", arrayOf(marker(context)))
    }

    fun isRemindOn(context: Context): Boolean {
        context.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
            CalendarContract.Events.DESCRIPTION + "=?", arrayOf(marker(context)), null)?.use {
            // True when at least one marked event exists; a null cursor falls through to false.
            return it.count > 0
        }
        return false
    }
}
