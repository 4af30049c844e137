/*
 * Converts density-independent pixels to physical pixels using the display's density factor.
 */
package com.rennotec.weighing.utils;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dp){
        // 获取手机的像素密度
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int)(dp * density + 0.5f);
    }
}
