/*
 * Converts Chinese text to Simplified characters with opencc4j and returns null or empty input
 * unchanged.
 */
package com.kt.reader.utils;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public class StringUtils {

    /**
     * 繁简转换：把文字转成简体字。
     */
    public static String convertCC(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }
        return ZhConverterUtil.toSimple(input);
    }
}
