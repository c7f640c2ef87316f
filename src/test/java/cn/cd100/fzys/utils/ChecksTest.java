/*
 * Checks three input helpers: the MD5 hex digest of a password, the mobile-number check and the
 * ID-card validator, each with one accepted and some rejected inputs.
 */
package cn.cd100.fzys.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChecksTest {

    @Test
    public void md5AsLoginSendsIt() {
        // The digest is upper-cased before it is compared, so the check holds whatever letter case
        // md5 returns.
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", MD5.md5("123456").toUpperCase());
    }

    @Test
    public void phoneCheck() {
        // The first argument is null throughout. A number starting with 12 and a twelve-digit
        // number are both rejected.
        assertTrue(MobileUtils.CheckoutPhone(null, "13800000001"));
        assertFalse(MobileUtils.CheckoutPhone(null, "12800000001"));
        assertFalse(MobileUtils.CheckoutPhone(null, "138000000012"));
    }

    @Test
    public void idCardCheck() {
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002X"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105194912310021")); // wrong check digit
        // A date that cannot exist fails even though the last character is right, so the validator
        // checks the date as well as the check digit.
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105194902300020")); // 30 February, right check digit
    }
}
