/*
 * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. matches() needs the
 * whole string to fit, so prefixes or spaces fail.
 */
package com.rennotec.weighing.utils

import java.util.regex.Pattern

class PhoneUtil {
    companion object {
        /**
         * 校验手机号码是否正确
         */
        fun isValidMobile(mobiles: String): Boolean {
            val isValid: Boolean
            val regExp = "[1][3456789]\\d{9}"
            val p = Pattern.compile(regExp)
            val m = p.matcher(mobiles)
            isValid = m.matches()
            return isValid
        }
    }
}
