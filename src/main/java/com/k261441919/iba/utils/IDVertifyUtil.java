/*
 * Validates in three stages, any of which can reject: the length and the 17 digits, then the
 * weighted check character, then the strictly parsed birth-date substring.
 */
package com.k261441919.iba.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks an 18-character resident ID number: 17 digits, a real birth date at positions 7-14 and
 * the check character (0-9 or X).
 */
public class IDVertifyUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean checkIDNo(String idNo) {
        if (idNo == null || idNo.length() != 18) return false;
        // Uppercasing lets a lowercase x match the X check character.
        String id = idNo.toUpperCase(Locale.US);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') return false;
            sum += (c - '0') * WEIGHTS[i];
        }
        // sum % 11 is always 0 to 10, a valid index into the 11 characters of CHECK_CODES. For
        // example, remainder 2 selects 'X'.
        if (id.charAt(17) != CHECK_CODES.charAt(sum % 11)) return false;
        return isBirthDate(id.substring(6, 14));
    }

    private static boolean isBirthDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing rejects a day 31 in a 30-day month instead of rolling it into the next
        // month.
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            return Integer.parseInt(text.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
