/*
 * Turns a string into toneless uppercase pinyin one character at a time. getPingYin asks pinyin4j
 * for each char's readings in the format built by getDefaultOutputFormat and appends the first
 * one. A char with no reading, such as a digit or a Latin letter, is kept unchanged.
 */
package com.miberia.dingdong.module_common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinKit {

    /**
     * 汉字转换为汉语拼音
     *
     * @param chs 要转为拼音的汉字
     * @return 转化为拼音的结果
     * @throws BadHanyuPinyinOutputFormatCombination
     */
    public static String getPingYin(String chs)
            throws BadHanyuPinyinOutputFormatCombination {

        //定义输出字符串
        String outPingYingStr = "";
        //转换汉字为char数组
        char[] newChar = chs.toCharArray();
        int newCharLength = newChar.length;

        // An empty input skips the loop and returns ""; a null input throws at toCharArray.
        for (int i = 0; i < newCharLength; ++i) {
            char currentChar = newChar[i];
            String[] allMatchedPingYin = PinyinHelper.toHanyuPinyinStringArray(
                    currentChar, getDefaultOutputFormat());
            //取自第一个匹配到的读音，放弃可变读音
            if (allMatchedPingYin != null && allMatchedPingYin.length > 0) {
                // Only the first reading of a polyphonic character is kept. For example, "李a"
                // gives "LIa".
                outPingYingStr += allMatchedPingYin [0];
            } else {
                outPingYingStr += currentChar;
            }
        }

        return outPingYingStr;
    }

    /**
     * 获取HanyuPinyinOutputFormat对象
     * @return HanyuPinyinOutputFormat对象
     */
    private static HanyuPinyinOutputFormat getDefaultOutputFormat() {
        HanyuPinyinOutputFormat hanyuPinyinOutputFormat = new HanyuPinyinOutputFormat();

        hanyuPinyinOutputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        hanyuPinyinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With WITH_U_AND_COLON, ü is written as "u:", which after uppercasing appears as "U:", so
        // 女 becomes "NU:".
        hanyuPinyinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_U_AND_COLON);
        return hanyuPinyinOutputFormat;
    }
}
