/*
 * Holds one shared SpotsDialog progress dialog. createDialog builds it with a fixed message for
 * the given context, and show and dismiss act on it only once it exists, doing nothing before that
 * or if building failed.
 */
package com.elsavia.qqcldmx.mi;

import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

public class DialogTools {

    private static AlertDialog mDlg;

    private DialogTools() {

    }

    public static void createDialog(Context context) {
        try {
            mDlg = new SpotsDialog.Builder()
                    .setContext(context)
                    .setMessage("\u73a9\u547d\u52a0\u8f7d\u4e2d")
                    .build();
        } catch (Exception e) {

        }
    }

    public static void show(){
        if (mDlg != null){
            mDlg.show();
        }
    }

    public static void dismiss(){
        if (mDlg != null){
            mDlg.dismiss();
        }
    }
}
