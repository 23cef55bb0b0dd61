/*
 * Builds a free-form speech recognition intent in the device's default language and hands it to
 * the callback instead of launching it, so the caller must start the activity itself with the
 * given request code. If no installed activity can handle the intent, the callback's error method
 * gets a fixed message instead.
 */
package com.seltabex.teguio.microphone;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;

import java.util.Locale;

public class SpeechToText {

    public static final int REQUESTCODESPEECHTOTEXT = 20;

    private Context context;
    private OnSpeechToTextCallback onSpeechToTextCallback;
    public interface  OnSpeechToTextCallback{
        public void onSpeechToText(Intent intent, int REQUESTCODESPEECHTOTEXT);
        public void onError(String menssage);
    }

    public SpeechToText(Context context,OnSpeechToTextCallback onSpeechToTextCallback) {
        this.context = context;
        this.onSpeechToTextCallback = onSpeechToTextCallback;
    }

    public void speechToText()
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        // resolveActivity returns null when no activity matches, so this check keeps the caller
        // from being handed an intent it cannot start.
        if(intent.resolveActivity(context.getPackageManager()) != null){
            onSpeechToTextCallback.onSpeechToText(intent,REQUESTCODESPEECHTOTEXT);
        }else {
            onSpeechToTextCallback.onError("Your Device Don't Support Speech Input");
        }
    }

}
