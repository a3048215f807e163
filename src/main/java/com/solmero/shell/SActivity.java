/*
 * Implements IActivity so that GameCenter can forward lifecycle and key events to it. Only
 * onKeyDown and onDestroy act, and both use the one dialog in mDialog. onKeyDown shows a confirm
 * dialog whose positive button calls AppUtils.exitApp and whose negative button only dismisses it.
 * onDestroy dismisses a dialog that is still showing.
 */
package com.solmero.shell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solmero.GameCenter.AppUtils;
import com.solmero.GameCenter.listener.IActivity;

/**
 * Handles the forwarded back key: asks whether to quit, and exits the app on confirmation.
 */
public class SActivity implements IActivity {
    /**
     * Holds the last dialog built; it is null before the first key and is kept after dismissal, so
     * isShowing() decides whether a new one is made.
     */
    private AlertDialog mDialog;

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onDestroy(Context context) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * A key forwarded while the dialog shows opens no second one.
     */
    @Override
    public void onKeyDown(final Context context) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new AlertDialog.Builder(context)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.exitApp(context);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
