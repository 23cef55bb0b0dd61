/*
 * Holds one sticker pack's metadata and sticker list and lets it travel between activities as a
 * Parcelable. The provider fills it from JSON via Gson, and the list and details activities
 * receive it through intent extras. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, because a Parcel carries no field names.
 */
package com.lanvedor.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvedor.sticker.entities.StickerGson;

import java.util.ArrayList;

/**
 * One sticker pack of the JSON given to StickerContentProvider; field names are the JSON keys.
 */
public class StickerPack implements Parcelable {
    /**
     * A key absent from the JSON leaves these defaults in place, since Gson builds the object
     * through the no-argument constructor.
     */
    public String identifier = "";
    public String name = "";
    public String publisher = "";
    public String tray_image_file = "";
    public String image_data_version = "";
    public boolean avoid_cache = false;
    public String publisher_email = "";
    public String publisher_website = "";
    public String privacy_policy_website = "";
    public String license_agreement_website = "";
    public String android_play_store_link = "";
    public String ios_app_store_link = "";
    /**
     * The StickerGson items travel as a single Serializable, so StickerGson must be Serializable
     * for writeToParcel to succeed.
     */
    public ArrayList<StickerGson> stickers = new ArrayList<>();

    public StickerPack() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; any mismatch would shift
     * every later value.
     */
    @SuppressWarnings("unchecked")
    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        tray_image_file = in.readString();
        image_data_version = in.readString();
        // The boolean travels as one byte, where any nonzero value means true.
        avoid_cache = in.readByte() != 0;
        publisher_email = in.readString();
        publisher_website = in.readString();
        privacy_policy_website = in.readString();
        license_agreement_website = in.readString();
        android_play_store_link = in.readString();
        ios_app_store_link = in.readString();
        // The cast is unchecked because readSerializable returns a plain Serializable.
        stickers = (ArrayList<StickerGson>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(tray_image_file);
        dest.writeString(image_data_version);
        dest.writeByte((byte) (avoid_cache ? 1 : 0));
        dest.writeString(publisher_email);
        dest.writeString(publisher_website);
        dest.writeString(privacy_policy_website);
        dest.writeString(license_agreement_website);
        dest.writeString(android_play_store_link);
        dest.writeString(ios_app_store_link);
        dest.writeSerializable(stickers);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Used to rebuild packs from a Parcel, for example by getParcelableExtra and
     * getParcelableArrayListExtra in the activities.
     */
    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
