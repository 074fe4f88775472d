package com.miberia.dingdong.module_common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the forms the month pickers and lists use.
 */
public class DateUtil {

    /**
     * This month as "yyyy-MM", e.g. "2023-04".
     */
    public static String getCurrentYearMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /**
     * This month as "yyyy年MM月", e.g. "2023年04月".
     */
    public static String getCurrentYearMonthName() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());
    }

    /**
     * True when the end date ("yyyy-MM-dd") is earlier than the start date; false otherwise, and
     * false when either can't be read.
     */
    public static boolean dateCompare(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return format.parse(endDate).before(format.parse(startDate));
        } catch (ParseException e) {
            return false;
        }
    }
}
