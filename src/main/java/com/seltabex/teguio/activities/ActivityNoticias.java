/*
 * Shows a news page in a WebView with JavaScript enabled and rewrites each link the page opens.
 * The part of the link after the first "?" is appended to a fixed page address and loaded in the
 * same view. The back key steps back through the WebView history before leaving the screen.
 */
package com.seltabex.teguio.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.utils.Utils;

public class ActivityNoticias extends AppCompatActivity {
    @BindView(R.id.wvNoticias)
    WebView wvNoticias;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticias);
        ButterKnife.bind(this);
        try {
            wvNoticias.loadUrl("http://covers.munben.com/?country=per");
            WebSettings webViewSettings = wvNoticias.getSettings();
            webViewSettings.setJavaScriptEnabled(true);
            webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            wvNoticias.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url){
                    String finalUrl = "";
                    // For example, a link "x?id=5&p=2" splits into "x" and "id=5&p=2", so the
                    // fixed address plus "id=5&p=2" is loaded; "x?a?b" keeps only "a". A link
                    // without "?" has no second element, so index 1 throws and the catch goes back
                    // and shows a toast.
                    String[] separar = url.split("\\?");
                    try {
                        finalUrl = "http://www.periodicosperuanos.pe/web/webview.php?"+separar[1];
                        view.loadUrl(finalUrl);
                    } catch (Exception e){
                        wvNoticias.stopLoading();
                        wvNoticias.goBack();
                        Toast.makeText(ActivityNoticias.this, "Unknown Link, unable to handle", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if(!finalUrl.startsWith("http") && !finalUrl.startsWith("https"))
                    {
                        wvNoticias.stopLoading();
                        wvNoticias.goBack();
                        Toast.makeText(ActivityNoticias.this, "Unknown Link, unable to handle", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        return true;
                    }
                }
            });
            wvNoticias.setOnKeyListener(( v,  keyCode,  event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;
                    // Back is consumed only when there is history to return to; otherwise
                    // returning false lets the activity handle the key and close.
                    if (keyCode == KeyEvent.KEYCODE_BACK ) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            });
        } catch (Exception ex){
            // Any exception while setting up the view is shown as a toast with its message.
            new Utils().toast(ex.getMessage(),this);
        }
    }
}
