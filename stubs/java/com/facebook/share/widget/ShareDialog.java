// Stand-in for the Facebook SDK ShareDialog (not served here): starts the host's share screen (action ACTION_SHARE, extras
// "content_url", "quote", "hashtag") for result with REQUEST_CODE; RESULT_OK gives onSuccess, "error" onError, else onCancel.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    public static final int REQUEST_CODE = 0xface + 2;
    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The host's share screen takes any link. */
    public static boolean canShow(Class<ShareLinkContent> tipo) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registrar(REQUEST_CODE, (resultCode, data) -> {
            if (data != null && data.getStringExtra("error") != null) callback.onError(new FacebookException(data.getStringExtra("error")));
            else if (resultCode == Activity.RESULT_OK) callback.onSuccess(new Sharer.Result());
            else callback.onCancel();
        });
    }

    public void show(ShareLinkContent contenido) {
        Intent intent = new Intent(ACTION_SHARE)
                .putExtra("content_url", String.valueOf(contenido.getContentUrl()))
                .putExtra("quote", contenido.getQuote());
        if (contenido.getShareHashtag() != null) intent.putExtra("hashtag", contenido.getShareHashtag().getHashtag());
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }
}
