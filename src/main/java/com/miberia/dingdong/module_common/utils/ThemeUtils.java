/*
 * Each row of themeArr is one selectable theme pair, read by row index and then by column for the
 * screen it styles.
 */
package com.miberia.dingdong.module_common.utils;

import com.miberia.dingdong.module_common.R;

public class ThemeUtils {
    /**
     * 每一项为一组主题：{登陆界面主题, 主界面主题}
     */
    public static int[][] themeArr = new int[][]{
            {R.style.AppTheme, R.style.AppTheme_Main},
            {R.style.AppTheme_bule, R.style.AppTheme_Main_bule}
    };
}
