/*
 * Debounces typing in a place-search field so that only the last edit in a quick burst filters the
 * adapter. Each edit picks the visible list: search results when there is text, recent places when
 * the field is empty. It also shows the progress bar and moves the single pending runnable to 300
 * ms later. When the runnable fires, it filters the adapter with the last lowercased text and
 * hides the progress bar.
 */
package com.pelrino.librarygeolocation.watcher;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrino.librarygeolocation.adapter.PlacesAutoCompleteAdapterV2;

public class TextWatcherInfoPlace implements TextWatcher {
    /**
     * Debounce pause in milliseconds.
     */
    private final int SLEEP_TIME = 300;

    private ProgressBar progressBar;
    private RecyclerView rvBuscarCalle;
    private RecyclerView rvReciente;
    private PlacesAutoCompleteAdapterV2 placesAutoCompleteAdapterV2;
    /**
     * Latest lowercased text: written by afterTextChanged and read later by the runnable.
     */
    private String textoEditable = "";
    private Handler handler = new Handler();

    public TextWatcherInfoPlace(PlacesAutoCompleteAdapterV2 placesAutoCompleteAdapterV2, ProgressBar progressBar, RecyclerView rvBuscarCalle, RecyclerView rvReciente) {
        this.placesAutoCompleteAdapterV2 = placesAutoCompleteAdapterV2;
        this.progressBar = progressBar;
        this.rvBuscarCalle = rvBuscarCalle;
        this.rvReciente = rvReciente;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String newText = editable.toString();

        // An empty field shows the recent list instead of search results.
        if(newText.length()<1){
            rvBuscarCalle.setVisibility(View.INVISIBLE);
            rvReciente.setVisibility(View.VISIBLE);
        }else{
            rvBuscarCalle.setVisibility(View.VISIBLE);
            rvReciente.setVisibility(View.INVISIBLE);

        }
        progressBar.setVisibility(View.VISIBLE);

        // Cancelling before reposting restarts the delay, so edits at 0 ms and 200 ms produce one
        // filter call at 500 ms.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, SLEEP_TIME);

        // Set after posting, but the runnable only runs later, so it still sees this value.
        textoEditable = newText.toString().toLowerCase();

    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            placesAutoCompleteAdapterV2.getFilter().filter(textoEditable);

            progressBar.setVisibility(View.GONE);
        }
    };

}
