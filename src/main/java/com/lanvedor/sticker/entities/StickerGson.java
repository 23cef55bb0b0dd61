/*
 * Serializable holder pairing an image-file string with emoji strings; both fields start empty,
 * not null.
 */
package com.lanvedor.sticker.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class StickerGson implements Serializable {

    public String image_file = "";
    public ArrayList<String> emojis =new ArrayList<>();
    public StickerGson() {
    }



}
