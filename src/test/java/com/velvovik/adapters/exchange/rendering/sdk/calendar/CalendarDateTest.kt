/*
 * Checks that CalendarDate parses date strings with or without a time, seconds, milliseconds or
 * zone. Each result is compared against a SimpleDateFormat parse.
 */
package com.velvovik.adapters.exchange.rendering.sdk.calendar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.TimeZone

class CalendarDateTest {

    /**
     * Parses with a fixed UTC zone, so the expected instants do not depend on the machine's zone.
     */
    private fun utc(text: String) =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)

    @Test
    fun parsesDatesWithAndWithoutTimeAndZone() {
        // 11:30 at +01:00 is the same instant as 10:30 UTC.
        assertEquals(utc("2026-12-16 10:30:00.000"), CalendarDate("2026-12-16T11:30+01:00").date)
        assertEquals(utc("2026-12-16 10:30:15.250"), CalendarDate("2026-12-16T10:30:15.250Z").date)
        // This form uses a space separator and a colon-less offset: 12:30:15 at +0200 becomes
        // 10:30:15 UTC.
        assertEquals(utc("2026-12-16 10:30:15.000"), CalendarDate("2026-12-16 12:30:15+0200").date)
        // With no zone, the expectation is parsed in the default time zone, so the string is read
        // as local time.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-16 10:30"), CalendarDate("2026-12-16T10:30").date)
        assertEquals(SimpleDateFormat("yyyy-MM-dd").parse("2026-12-16"), CalendarDate("2026-12-16").date)
        assertTrue(CalendarDate(null).empty)
    }
}
