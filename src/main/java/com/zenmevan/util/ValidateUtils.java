/*
 * Validates what a user types. An ID number is first normalised and then checked in this order:
 * its shape, its birth date, and for 18 characters its check character. The message of the first
 * failing step is returned, and "" means all steps passed. A mobile number is matched against one
 * pattern.
 */
package com.zenmevan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks of what a user types in: resident ID numbers and mobile numbers.
 */
public class ValidateUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return "" for a valid 15- or 18-character ID number, else what is wrong with it
     */
    public static String checkIdNumber(String idNumber) throws ParseException {
        // Trimming and upper-casing first let a lowercase x at the end pass, and null becomes the
        // empty string, which then fails the shape check.
        String id = idNumber == null ? "" : idNumber.trim().toUpperCase(Locale.ROOT);
        if (!id.matches("\\d{15}") && !id.matches("\\d{17}[\\dX]")) {
            return "身份证号码长度应该为15位或18位";
        }
        // An 18-character number holds the birth date at characters 6 to 13; a 15-character one
        // holds only a two-digit year there, which is read as 19xx, so "110101070315123" gives
        // "19070315".
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        Date date = format.parse(birth);
        // Both values are eight digits, so comparing the strings gives date order.
        if (date.after(new Date()) || birth.compareTo("19000101") < 0) {
            return "身份证生日不在有效范围";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // For 11010120070315123X the weighted sum of the first 17 digits is 134, and 134 %
                // 11 = 2 selects X in CHECK_CODES.
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isPhoneNumber(String number) {
        return isMobileNumber(number);
    }
}
