package com.ralnoren.mylibrary.utils;

/**
 * String checks.
 */
public class StringUtils {
    /** True for null, "" and text of only whitespace. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
