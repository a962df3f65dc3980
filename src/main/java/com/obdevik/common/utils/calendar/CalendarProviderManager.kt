/*
 * Stores reminders in the system calendar through the CalendarContract provider, inside one local
 * calendar that belongs to the app. Each public entry first checks both calendar permissions,
 * either directly or through obtainCalendarAccountID. addCalendarEvent gets the calendar id from
 * obtainCalendarAccountID, which finds the calendar by account name and local type or inserts it.
 * It then inserts the event row and, for a positive lead time, a reminder row. If the reminder
 * insert fails, the event is deleted again, so no event stays without its reminder. Provider
 * exceptions are caught and returned as failure values instead of thrown.
 */
package com.obdevik.common.utils.calendar

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import java.util.TimeZone

/**
 * Writes the app's reminders into the system calendar through CalendarContract. The events live in
 * a local calendar account of the app, created on first use.
 *
 * Return codes: 0 success, -1 failure, -2 no calendar permission.
 */
object CalendarProviderManager {
    private const val CALENDAR_NAME = "qh_study_calendar"
    /**
     * checkCalendarAccount finds the app's calendar by this account name; with a changed name, the
     * next call would create a second calendar instead of finding the old one.
     */
    private const val CALENDAR_ACCOUNT_NAME = "qh_study"
    private const val CALENDAR_DISPLAY_NAME = "学习日历"

    /**
     * Both permissions are required, because lookups query the provider and the other paths insert
     * or delete rows.
     */
    private fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /**
     * Id of the app's calendar, created when missing; -2 without permission, -1 on failure.
     */
    @JvmStatic
    fun obtainCalendarAccountID(context: Context): Long {
        if (!hasPermission(context)) return -2
        val existing = checkCalendarAccount(context)
        // Id 0 counts as found; only a negative lookup result leads to creating the calendar.
        return if (existing >= 0) existing else createCalendarAccount(context)
    }

    private fun checkCalendarAccount(context: Context): Long {
        // Matching on account name plus ACCOUNT_TYPE_LOCAL keeps a same-named calendar under
        // another account type from being picked; a null cursor or no row gives -1.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(CALENDAR_ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getLong(0)
        }
        return -1
    }

    private fun createCalendarAccount(context: Context): Long {
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME)
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }
        // A local account may only be created by a sync adapter.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        val result: Uri? = try {
            context.contentResolver.insert(uri, values)
        } catch (e: Exception) {
            null
        }
        // parseId reads the new calendar's row id from the last segment of the returned URI.
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    /**
     * Adds the event (and its reminder) to the app's calendar.
     */
    @JvmStatic
    fun addCalendarEvent(context: Context, event: CalendarEvent): Int {
        val calendarId = obtainCalendarAccountID(context)
        // -2 is tested before the general negative check; otherwise a missing permission would
        // come back as -1.
        if (calendarId == -2L) return -2
        if (calendarId < 0) return -1
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.description)
            put(CalendarContract.Events.EVENT_LOCATION, event.location)
            put(CalendarContract.Events.DTSTART, event.startMillis)
            put(CalendarContract.Events.DTEND, event.endMillis)
            // The provider requires an event time zone for events that are not all-day; the device
            // default is used, and DTSTART and DTEND are epoch milliseconds.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // HAS_ALARM matches whether a reminder row is added below.
            put(CalendarContract.Events.HAS_ALARM, if (event.minutesBeforeAlarm > 0) 1 else 0)
        }
        // An exception and a null URI from insert both end as -1, before any reminder is tried.
        val eventUri = try {
            context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        } catch (e: Exception) {
            null
        } ?: return -1
        // The event's row id, read from its URI, links the reminder row to this event.
        val eventId = ContentUris.parseId(eventUri)
        if (event.minutesBeforeAlarm > 0) {
            val reminder = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, event.minutesBeforeAlarm)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            val reminderUri = try {
                context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
            } catch (e: Exception) {
                null
            }
            if (reminderUri == null) {
                // Removes the event inserted above so a failed reminder leaves no event behind;
                // the result of the delete is not checked.
                deleteCalendarEvent(context, eventId)
                return -1
            }
        }
        // The new ids are written back into the caller's object only when both inserts succeed.
        event.id = eventId
        event.calendarId = calendarId
        return 0
    }

    /**
     * Deletes one event; returns the number of rows deleted, or -2 without permission.
     */
    @JvmStatic
    fun deleteCalendarEvent(context: Context, eventId: Long): Int {
        if (!hasPermission(context)) return -2
        // The row is addressed by its id alone; which calendar holds it is not checked.
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        // The result is the number of rows deleted, 0 when no row has that id; a provider
        // exception gives -1.
        return try {
            context.contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * All events of the given calendar; null without permission or when the query fails.
     */
    @JvmStatic
    fun queryAccountEvent(context: Context, calendarId: Long): List<CalendarEvent>? {
        // A negative id, such as the -1 or -2 from obtainCalendarAccountID, gives null instead of
        // an empty list.
        if (!hasPermission(context) || calendarId < 0) return null
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND
        )
        return try {
            // A null cursor skips use, so the result is null as well.
            context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI, projection,
                "${CalendarContract.Events.CALENDAR_ID} = ?", arrayOf(calendarId.toString()), null
            )?.use { cursor ->
                val events = ArrayList<CalendarEvent>()
                while (cursor.moveToNext()) {
                    // Columns are read by index in projection order, 0 for the id through 5 for
                    // the end time; reminder minutes are not queried, so minutesBeforeAlarm stays
                    // 0 in the results.
                    events.add(
                        CalendarEvent(
                            id = cursor.getLong(0),
                            title = cursor.getString(1),
                            description = cursor.getString(2),
                            location = cursor.getString(3),
                            startMillis = cursor.getLong(4),
                            endMillis = cursor.getLong(5),
                            calendarId = calendarId
                        )
                    )
                }
                events
            }
        } catch (e: Exception) {
            null
        }
    }
}
