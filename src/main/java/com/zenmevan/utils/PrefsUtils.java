package com.zenmevan.utils;

/**
 * The same preferences helper under the package name some screens import.
 */
public class PrefsUtils extends com.zenmevan.util.PrefsUtils {
}
