/*
 * Null is rejected; otherwise the whole string must match, ending in a part of two or more
 * letters.
 */
package com.zenmevan.util;

import java.util.regex.Pattern;

/**
 * Checks of what a user types in for an account.
 */
public class AccountValidatorUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@([\\w-]+\\.)+[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
