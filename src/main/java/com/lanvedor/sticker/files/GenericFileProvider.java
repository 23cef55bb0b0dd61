/*
 * Empty subclass of AndroidX FileProvider that adds no behaviour of its own.
 */
package com.lanvedor.sticker.files;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
