package com.miberia.dingdong.module_common.utils;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.regex.Pattern;

/**
 * Phone-number checks and contact-list helpers.
 */
public class ContactPhoneUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * A number as stored in the phone book, reduced to its digits: spaces and dashes go, and a
     * leading +86 / 0086 country code is dropped. For example "+86 138-0000-0000" gives
     * "13800000000".
     */
    public static String formatNumber(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[\\s\\-()]", "");
        if (digits.startsWith("+86")) {
            digits = digits.substring(3);
        } else if (digits.startsWith("0086")) {
            digits = digits.substring(4);
        }
        return digits;
    }

    /**
     * The upper-case first letter of the name's pinyin, used to group and sort contacts; "#" when
     * the name does not start with a letter or a Chinese character.
     */
    public static String formatAlpha(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        String first = name.trim().substring(0, 1);
        try {
            first = PinYinKit.getPingYin(first);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "#";
        }
        String letter = first.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
