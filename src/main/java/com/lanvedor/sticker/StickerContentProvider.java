/*
 * Exposes sticker packs, parsed from a JSON string into a static list, through a read-only
 * ContentProvider. setContentProviderAuthority must run first, because it stores the authority and
 * registers the four URI patterns in the shared MATCHER; before that call every query, getType and
 * openAssetFile call falls to the unknown-URI branch and throws. initContentProvider fills the
 * static list that query, getStickerPack and getStickerPackList all read. query turns packs into
 * MatrixCursor rows, and openAssetFile maps stickers_asset/{id}/{file} onto the asset path
 * {id}/{file}.
 */
package com.lanvedor.sticker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvedor.sticker.entities.StickerGson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves the sticker packs given to initContentProvider to WhatsApp: metadata, metadata/{id},
 * stickers/{id} and the files stickers_asset/{id}/{file}, read from assets/{id}/{file}.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Path segments shared by the matcher patterns and by the MIME types built in getType.
     */
    public static final String METADATA = "metadata";
    public static final String STICKERS = "stickers";
    public static final String STICKERS_ASSET = "stickers_asset";

    /**
     * Match codes returned by MATCHER; query and getType switch on these values.
     */
    private static final int METADATA_CODE = 1;
    private static final int METADATA_CODE_FOR_SINGLE_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKERS_ASSET_CODE = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Empty until setContentProviderAuthority runs; getType and the details activity's add-pack
     * intent read it.
     */
    private static String contentProviderAuthority = "";
    /**
     * initContentProvider swaps in a new list rather than editing this one;
     * LoadStickersListAsyncTask receives this same list object through getStickerPackList.
     */
    private static ArrayList<StickerPack> alStickerPack = new ArrayList<>();

    public static void setContentProviderAuthority(String authority) {
        contentProviderAuthority = authority;
        MATCHER.addURI(authority, METADATA, METADATA_CODE);
        // The * wildcard takes exactly one segment, so metadata/p1 matches here while
        // metadata/p1/x matches no pattern.
        MATCHER.addURI(authority, METADATA + "/*", METADATA_CODE_FOR_SINGLE_PACK);
        MATCHER.addURI(authority, STICKERS + "/*", STICKERS_CODE);
        // Two wildcards, the pack identifier and then the file name; openAssetFile reads them as
        // path segments 1 and 2.
        MATCHER.addURI(authority, STICKERS_ASSET + "/*/*", STICKERS_ASSET_CODE);
    }

    public static String getContentProviderAuthority() {
        return contentProviderAuthority;
    }

    /**
     * json: an array of objects with android_play_store_link, ios_app_store_link and sticker_packs.
     */
    public static void initContentProvider(String json) {
        // The new list is built locally and assigned only at the end, so a parse failure part-way
        // throws and leaves the previous list in place.
        ArrayList<StickerPack> lista = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement elemento : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject contenedor = elemento.getAsJsonObject();
            // Gson turns each container's sticker_packs array into StickerPack objects, matching
            // JSON keys to field names. The container's two store links are then copied onto every
            // pack of that container. Example: two containers holding 2 and 3 packs give a list of
            // 5.
            for (StickerPack stickerPack : gson.fromJson(contenedor.get("sticker_packs"), StickerPack[].class)) {
                stickerPack.android_play_store_link = contenedor.get("android_play_store_link").getAsString();
                stickerPack.ios_app_store_link = contenedor.get("ios_app_store_link").getAsString();
                lista.add(stickerPack);
            }
        }
        alStickerPack = lista;
    }

    public static ArrayList<StickerPack> getStickerPackList() {
        return alStickerPack;
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up here, because the list and the matcher are static and are filled by
        // the two static methods.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // metadata returns every pack, metadata/{id} returns zero or one pack, and stickers/{id}
        // returns one pack's stickers. The asset pattern is not served as a cursor, so it throws
        // here like any unmatched URI.
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return getPackCursor(alStickerPack);
            case METADATA_CODE_FOR_SINGLE_PACK:
                StickerPack stickerPack = getStickerPack(uri.getLastPathSegment());
                // An unknown identifier gives an empty cursor that still has the columns, not
                // null.
                return getPackCursor(stickerPack == null ? new ArrayList<>() : Arrays.asList(stickerPack));
            case STICKERS_CODE:
                // An unknown identifier reaches getStickersCursor as null and likewise yields an
                // empty cursor.
                return getStickersCursor(getStickerPack(uri.getLastPathSegment()));
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Linear search by exact identifier; the first match wins if identifiers repeat, and the
     * result is null if none match.
     */
    private static StickerPack getStickerPack(String identifier) {
        for (StickerPack stickerPack : alStickerPack) {
            if (stickerPack.identifier.equals(identifier)) return stickerPack;
        }
        return null;
    }

    private Cursor getPackCursor(List<StickerPack> stickerPacks) {
        // These column names are what the reading app looks up, and each addRow array below must
        // follow this same column order.
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
                "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website",
                "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website",
                "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"});
        for (StickerPack sp : stickerPacks) {
            // avoid_cache is stored as 1 or 0 in whatsapp_will_not_cache_stickers, and
            // animated_sticker_pack is always 0.
            cursor.addRow(new Object[]{sp.identifier, sp.name, sp.publisher, sp.tray_image_file,
                    sp.android_play_store_link, sp.ios_app_store_link, sp.publisher_email,
                    sp.publisher_website, sp.privacy_policy_website, sp.license_agreement_website,
                    sp.image_data_version, sp.avoid_cache ? 1 : 0, 0});
        }
        return cursor;
    }

    private Cursor getStickersCursor(StickerPack stickerPack) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
        if (stickerPack != null) {
            for (StickerGson sticker : stickerPack.stickers) {
                // Emojis are joined with commas into one cell; for example, a list of two emojis a
                // and b gives "a,b".
                cursor.addRow(new Object[]{sticker.image_file, String.join(",", sticker.emojis)});
            }
        }
        return cursor;
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) {
        // Only stickers_asset/{id}/{file} URIs are served as files.
        if (MATCHER.match(uri) != STICKERS_ASSET_CODE)
            throw new IllegalArgumentException("Unknown URI: " + uri);
        List<String> segmentos = uri.getPathSegments();
        try {
            // Segment 0 is stickers_asset, so segments 1 and 2 form the asset path; for example,
            // stickers_asset/p1/01.webp opens the asset p1/01.webp.
            return getContext().getAssets().openFd(segmentos.get(1) + "/" + segmentos.get(2));
        } catch (IOException e) {
            // A missing asset is logged and reported as null instead of being thrown.
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return "vnd.android.cursor.dir/vnd." + contentProviderAuthority + "." + METADATA;
            case METADATA_CODE_FOR_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + contentProviderAuthority + "." + METADATA;
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + contentProviderAuthority + "." + STICKERS;
            case STICKERS_ASSET_CODE:
                // Only the .png suffix is tested; every other file name, whatever its extension,
                // is reported as WebP.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // The provider is read-only: insert, delete and update all throw.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
