/*
 * Returns its argument unchanged, null included.
 */
package com.bellaria.quickplay.util;

public class StringUtils
{
    public static String identity(String original)
    {
        return original;
    }
}
