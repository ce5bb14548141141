package com.jalsarix.netexpressdrive.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The input rules as LoginActivity (mobile), RegisterActivity (plate, ID card) and
 * MyCarAddCarActivity (plate) apply them to the trimmed input.
 */
public class ValidationUtilTest {

    @Test
    public void mobileIsElevenDigitsStartingWith13To19() {
        assertTrue(ValidationUtil.isMobile("13812345678"));
        assertTrue(ValidationUtil.isMobile("19912345678"));
        assertFalse(ValidationUtil.isMobile("12812345678"));   // 12x is no mobile range
        assertFalse(ValidationUtil.isMobile("1381234567"));    // 10 digits
        assertFalse(ValidationUtil.isMobile("138123456789"));  // 12 digits
        assertFalse(ValidationUtil.isMobile("+8613812345678"));
        assertFalse(ValidationUtil.isMobile("1381234567a"));
    }

    @Test
    public void plateIsProvinceLetterAndFiveOrSixCharacters() {
        assertTrue(ValidationUtil.isCarNumber("浙A12345"));
        assertTrue(ValidationUtil.isCarNumber("粤b1c2d3"));     // typed in lower case; upper-cased before upload
        // Province, letter, then six characters also passes: 8 in total.
        assertTrue(ValidationUtil.isCarNumber("京AD12345"));    // 新能源
        assertTrue(ValidationUtil.isCarNumber("沪A1234挂"));
        assertFalse(ValidationUtil.isCarNumber("A12345"));      // no province
        assertFalse(ValidationUtil.isCarNumber("港A12345"));    // not a mainland province
        assertFalse(ValidationUtil.isCarNumber("浙112345"));    // second character must be a letter
        // The letter is checked against the issued set, not just A–Z.
        assertFalse(ValidationUtil.isCarNumber("浙I12345"));    // I is never issued
        assertFalse(ValidationUtil.isCarNumber("浙A1234"));     // too short
        assertFalse(ValidationUtil.isCarNumber("浙A1234567"));  // too long
    }

    @Test
    public void idCardNeedsARealBirthDateAndTheCheckCode() {
        // An X check code is accepted in upper and lower case.
        assertTrue(ValidationUtil.isChinaIdCard("11010519491231002X"));
        assertTrue(ValidationUtil.isChinaIdCard("11010519491231002x"));
        // 2000 is divisible by 400, so it is a leap year and 29 Feb is a real date.
        assertTrue(ValidationUtil.isChinaIdCard("440304200002291236"));  // 29 Feb of a leap year
        // A 15-digit number has a two-digit year: 491231 is 31 Dec of year 49.
        assertTrue(ValidationUtil.isChinaIdCard("110105491231002"));     // old 15-digit card
        assertFalse(ValidationUtil.isChinaIdCard("110105194912310021")); // wrong check code
        // 1900 is divisible by 100 but not by 400, so 29 Feb does not exist.
        assertFalse(ValidationUtil.isChinaIdCard("44030419000229123X")); // 1900 is no leap year
        assertFalse(ValidationUtil.isChinaIdCard("33010619901307123X")); // month 13
        assertFalse(ValidationUtil.isChinaIdCard("110105491331002"));    // 15 digits, month 13
        assertFalse(ValidationUtil.isChinaIdCard("11010519491231002"));  // 17 characters
        // This number's check code is right, so only the leading 0 rejects it.
        assertFalse(ValidationUtil.isChinaIdCard("010105194912310026")); // region code cannot start with 0
    }
}
