/*
 * Checks ID and mobile number validation on fixed inputs.
 */
package com.ixleto.student;

import com.zenmevan.util.ValidateUtils;

import org.junit.Test;

import java.text.ParseException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ValidateUtilsTest {

    @Test
    public void idNumbersNeedTheLengthABirthDateAndTheCheckDigit() throws ParseException {
        // The weighted sum of the first 17 digits is 134, and 134 % 11 = 2 selects X in
        // CHECK_CODES, so both X and lowercase x pass.
        assertEquals("", ValidateUtils.checkIdNumber("11010120070315123X"));
        assertEquals("", ValidateUtils.checkIdNumber("11010120070315123x"));
        // Fifteen digits carry no check character; the birth date reads as 19070315 and is
        // accepted.
        assertEquals("", ValidateUtils.checkIdNumber("110101070315123"));
        assertNotEquals("", ValidateUtils.checkIdNumber("1101012007031512"));
        // The same digits with 0 in place of X fail at the check character.
        assertNotEquals("", ValidateUtils.checkIdNumber("110101200703151230"));
        // A birth date later than today fails the range check before any check character is
        // computed.
        assertNotEquals("", ValidateUtils.checkIdNumber("110101209903151236"));
    }

    @Test(expected = ParseException.class)
    public void anImpossibleBirthDateIsAParseError() throws ParseException {
        // Month 13 makes the strict parser throw, so the caller gets an exception rather than a
        // message.
        ValidateUtils.checkIdNumber("110101200713151234");
    }

    @Test
    public void mobileNumbersAreElevenDigitsFromThirteenUp() {
        assertTrue(ValidateUtils.isMobileNumber("13800000001"));
        assertTrue(ValidateUtils.isPhoneNumber("19912345678"));
        // A second digit of 2 falls outside 3 to 9, and ten digits are too few.
        assertFalse(ValidateUtils.isMobileNumber("12800000001"));
        assertFalse(ValidateUtils.isMobileNumber("1380000000"));
        assertFalse(ValidateUtils.isPhoneNumber(""));
    }
}
