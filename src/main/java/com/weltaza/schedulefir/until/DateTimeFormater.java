package com.weltaza.schedulefir.until;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeFormater {

    /**
     * Callers compare or sort the result, so text that does not parse gives the epoch rather than
     * null.
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }
}
