/*
 * Rounds half-up through BigDecimal. For example, roundTo(2.345, 2) gives 2.35, and a negative
 * scale throws.
 */
package com.rennotec.weighing.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数字工具类
 */
class NumberUtil {

    companion object {

        /**
         * 四舍五入保留指定位数的小数
         */
        fun roundTo(value: Double, scale: Int): Double {
            require(scale >= 0)
            return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toDouble()
        }
    }
}
