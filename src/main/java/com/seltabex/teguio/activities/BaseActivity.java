package com.seltabex.teguio.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seltabex.teguio.application.Comun;

/**
 * Superclass of the app's screens: each one, once created or brought back to the front, becomes
 * the activity that Comun.getBaseActivity() hands out.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Comun.setBaseActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Comun.setBaseActivity(this);
    }
}
