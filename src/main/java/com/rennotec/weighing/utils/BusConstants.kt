/*
 * Holds shared values that other code can only read, because the setters are private: a starting
 * code of zero, action names for a verification page and its finish step, and three key strings.
 */
package com.rennotec.weighing.utils

class BusConstants {

    companion object {
        /**
         * 从0开始
         */
        val defaultCode = 0

        /**
         * 校验页面动作
         */
        var verificationAction = "RXBUS_INDEX_VERIFICATION"
            private set

        /**
         * 校验结束页面动作
         */
        var verificationFinishAction = "RXBUS_INDEX_VERIFICATION_FINISH"
            private set

        /**
         * 秘钥1
         */
        var keyOne = "YOUR_KEY_ONE"
            private set

        /**
         * 秘钥2
         */
        var keyTwo = "YOUR_KEY_TWO"
            private set

        /**
         * 秘钥3
         */
        var keyThree = "YOUR_KEY_THREE"
            private set
    }
}
