package com.zenmevan.util;

/**
 * The same picture helper under the package name the me tab imports.
 */
public class ImageUtils extends com.zenmevan.utils.ImageUtils {
}
