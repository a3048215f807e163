/*
 * An Activity that forwards every callback it overrides, including results, new intents,
 * configuration changes and back-key input, to the GameCenter singleton, passing itself as the
 * Context. Each override calls super first, so GameCenter sees a callback after the framework has
 * handled it. onCreate is where GameCenter builds its handler list, so it has to be the first
 * forwarded call that touches handlers.
 */
package com.solmero.GameCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public class ShellActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameCenter.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameCenter.getInstance().onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameCenter.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameCenter.getInstance().onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameCenter.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameCenter.getInstance().onDestroy(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        GameCenter.getInstance().attachBaseContext(newBase);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameCenter.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameCenter.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameCenter.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameCenter.getInstance().onStop(this);
    }

    /**
     * Back key-downs go to GameCenter and return true so the framework's default handling is
     * skipped. Other keys and actions fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            GameCenter.getInstance().onKeyDown(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GameCenter.getInstance().onBackPressed(this);
    }
}
