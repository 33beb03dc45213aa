/*
 * Converts 1 to 99999 by walking the decimal digits from the left, pairing each nonzero digit with
 * its place unit and collapsing any run of zeros into one 零.
 */
package com.Fenralin.JibuApp.Common.Util;

/**
 * Writes a number in Chinese numerals: 1 → 一, 10 → 十, 12 → 十二, 105 → 一百零五.
 */
public class DigitalToChineseUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千", "万"};

    public static String int2chineseNum(int number) {
        if (number == 0) return DIGITS[0];
        // UNITS stops at 万, so numbers outside 0..99999 come back as plain digits.
        if (number < 0 || number > 99999) return String.valueOf(number);
        String s = String.valueOf(number);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0';
            if (d == 0) {
                zero = true;
                continue;
            }
            // A zero run is written only before the next nonzero digit: 1005 gives 一千零五, while
            // trailing zeros as in 100 add nothing.
            if (zero) sb.append(DIGITS[0]);
            zero = false;
            sb.append(DIGITS[d]).append(UNITS[s.length() - 1 - i]);
        }
        // 10..19 are read 十, 十一 … without the leading 一
        return sb.toString().startsWith("一十") ? sb.substring(1) : sb.toString();
    }
}
