/*
 * Shows messages to the user: a styled short toast, a progress dialog and message dialogs built by
 * DialogMessage. Each method takes a Context and builds a new view or dialog on every call, and
 * the class keeps no state between calls.
 */
package com.mobile.englishinterview.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.englishinterview.R;
import com.mobile.englishinterview.activity.BaseActivity;
import com.mobile.englishinterview.views.DialogMessage;

public class MessageUtil {

    /***
     * hien thong bao tren man hinh
     * @param context - context
     * @param info - noi dung
     */
    public void showToast(Context context, String info){
        TextView tv = new TextView(context);
        // 0xCC000000 is black with alpha 0xCC (204 of 255), so the text sits on a translucent dark
        // box.
        tv.setBackgroundColor(0xCC000000);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(20, 20, 20, 20);
        tv.setText(info);
        tv.setTextSize(15);
        // Uses the shared static font from BaseActivity, so toasts match the app's text styling.
        tv.setTypeface(BaseActivity.font);
        Toast toast = new Toast(context);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    /**
     * Returns the dialog without showing it, so the caller decides when to show and dismiss it.
     * Because it is cancelable, the back key cancels it, and a listener, if given, then runs.
     */
    public Dialog initCustomDialogProgress(Context context, DialogInterface.OnCancelListener dialogCancel) {
        Dialog progress = new Dialog(context);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);

        progress.setContentView(R.layout.dialog_progress);

        progress.setCancelable(true);

        if (dialogCancel != null) {
            progress.setOnCancelListener(dialogCancel);
        }

        // A transparent window background keeps the default dialog frame from showing around the
        // dialog_progress layout.
        progress.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        return progress;
    }

    /***
     * hien thi dialog thong bao
     * @param context - context
     * @param title - tieu de
     * @param msg - noi dung
     */
    public void showDialogMessage(final Context context, String title, String msg, boolean isOK, boolean isCancel){
        DialogMessage dgMsg = new DialogMessage(context, title, msg, isOK, isCancel);
        dgMsg.show();
    }
    /**
     * Like the shorter overload, but it passes a handler to DialogMessage and renames the buttons
     * before the dialog is shown.
     */
    public void showDialogMessage(final Context context, String title, String msg, boolean isOK, boolean isCancel, String btnOkName, String btnCancelName, DialogMessage.ProcessDialogMessage handler){
        DialogMessage dgMsg = new DialogMessage(context, title, msg, isOK, isCancel, handler);
        dgMsg.changeButtonName(btnOkName, btnCancelName);
        dgMsg.show();
    }
}
