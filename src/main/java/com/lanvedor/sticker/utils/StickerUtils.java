/*
 * Declares a utility class that has no fields or methods.
 */
package com.lanvedor.sticker.utils;

public class StickerUtils {

}
