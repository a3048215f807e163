/*
 * Launcher activity that starts testGameActivity and finishes itself at once, so pressing back
 * from the test screen does not return to it.
 */
package com.solmero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solmero.host.testGameActivity;

/**
 * The launcher: opens the test screen and finishes.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, testGameActivity.class));
        finish();
    }
}
