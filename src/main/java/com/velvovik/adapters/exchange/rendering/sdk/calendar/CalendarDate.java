/*
 * Parses a date string into a Date. It splits the string at 'T' or at a space, tries candidate
 * time patterns on the part after the separator, and then parses the whole string with
 * "yyyy-MM-dd", the separator and the first pattern that fits. A null string only marks the object
 * as empty, and a string with no separator is parsed as a date alone. Equality and hashing depend
 * only on the parsed date, which stays null when nothing matched.
 */
package com.velvovik.adapters.exchange.rendering.sdk.calendar;

import util.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CalendarDate {
    /**
     * True only when the constructor was given null.
     */
    public boolean empty;
    /**
     * Stays null for null input or when no time pattern fits the time part.
     */
    public Date date;

    public CalendarDate(String str) throws ParseException {
        boolean checkZone = true;
        if (str != null) {
            boolean contains = str.contains("T");
            String format = null;
            String datePart;
            String timePart;
            String separator;
            if (contains) {
                // The split uses the first 'T', so everything after it, including any zone,
                // becomes the time part.
                datePart = str.substring(0, str.indexOf("T"));
                timePart = str.substring(str.indexOf("T") + 1);
                separator = "'T'";
            } else if (str.contains(" ")) {
                datePart = str.substring(0, str.indexOf(" "));
                timePart = str.substring(str.indexOf(" ") + 1);
                separator = "' '";
            } else {
                // Without a separator the whole string must fit the date-only pattern, or a
                // ParseException reaches the caller.
                this.date = new SimpleDateFormat("yyyy-MM-dd").parse(str);
                timePart = null;
                datePart = null;
                separator = null;
            }
            if (datePart != null && timePart != null && separator != null) {
                // The order matters because SimpleDateFormat.parse may stop before the end of the
                // text and ignore what follows. For "10:30:00+02:00", the pattern "HH:mm" would
                // also succeed, so the longer patterns are tried first. Here the first pattern
                // fails at '+' where it expects '.', and "HH:mm:ssXXX" is the one chosen.
                if (tryFormat(timePart, "HH:mm:ss.SSSXXX") != null) {
                    format = Strings.concat("yyyy-MM-dd", separator, "HH:mm:ss.SSSXXX");
                    checkZone = false;
                } else if (tryFormat(timePart, "HH:mm:ssXXX") != null) {
                    format = Strings.concat("yyyy-MM-dd", separator, "HH:mm:ssXXX");
                    checkZone = false;
                } else if (tryFormat(timePart, "HH:mmXXX") != null) {
                    format = Strings.concat("yyyy-MM-dd", separator, "HH:mmXXX");
                    checkZone = false;
                } else if (tryFormat(timePart, "HH:mm:ss.SSSZ") != null) {
                    format = Strings.concat("yyyy-MM-dd", separator, "HH:mm:ss.SSSZ");
                    checkZone = false;
                } else if (tryFormat(timePart, "HH:mm:ssZ") != null) {
                    format = Strings.concat("yyyy-MM-dd", separator, "HH:mm:ssZ");
                } else if (tryFormat(timePart, "HH:mmZ") != null) {
                    format = Strings.concat("yyyy-MM-dd", separator, "HH:mmZ");
                } else if (tryFormat(timePart, "HH:mm:ss.SSS") != null) {
                    format = Strings.concat("yyyy-MM-dd", separator, "HH:mm:ss.SSS");
                } else if (tryFormat(timePart, "HH:mm:ss") != null) {
                    format = Strings.concat("yyyy-MM-dd", separator, "HH:mm:ss");
                } else if (tryFormat(timePart, "HH:mm") != null) {
                    format = Strings.concat("yyyy-MM-dd", separator, "HH:mm");
                } else {
                    // When no time pattern fits, format stays null and the date is left unset
                    // without an exception.
                    checkZone = false;
                }
                if (format != null) {
                    if (checkZone) {
                        String zone = str.substring(str.length() - 6);
                        if (zone != null) {
                            zone.startsWith("GMT");
                        }
                    }
                    // Parses the full string with the combined pattern, for example
                    // "yyyy-MM-dd'T'HH:mm:ssXXX". A date part that does not fit throws
                    // ParseException.
                    this.date = new SimpleDateFormat(format).parse(str);
                }
            }
        } else {
            this.empty = true;
        }
    }

    /**
     * Returns the formatter when parsing succeeds and null on ParseException. Callers use it only
     * as a test of whether a pattern fits.
     */
    public static SimpleDateFormat tryFormat(String str, String parseFormat) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(parseFormat);
            simpleDateFormat.parse(str);
            return simpleDateFormat;
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        // Compares only the parsed dates, so two objects with null dates are equal whether or not
        // either is marked empty.
        Date date = this.date;
        Date date2 = ((CalendarDate) other).date;
        if (date != null) {
            return date.equals(date2);
        }
        return date2 == null;
    }

    @Override
    public final int hashCode() {
        // A null date hashes to 0, which matches equals treating all null-date objects as equal.
        Date date = this.date;
        if (date != null) {
            return date.hashCode();
        }
        return 0;
    }
}
