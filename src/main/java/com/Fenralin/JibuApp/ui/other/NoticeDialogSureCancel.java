/*
 * Shows a confirm/cancel dialog from inside its constructor. The content and optional button
 * labels go into an inflated layout that becomes the window content of an AlertDialog. The confirm
 * button dismisses and then calls the sureClick listener if one is set; the cancel button only
 * dismisses. As with the one-button notice, the listener is attached after construction, which
 * works because it is read only when confirm is tapped.
 */
package com.Fenralin.JibuApp.ui.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.DialogNoticeSureOrCancelBinding;

/**
 * 确定/取消提示框：构造时即弹出；“确定”关闭并回调 sureClick，“取消”只关闭。
 */
public class NoticeDialogSureCancel {
    /**
     * Stays null until setSureClickLisener is called; with null the confirm button behaves like
     * cancel.
     */
    private sureClick sureClick;

    public interface sureClick {
        void click();
    }

    public NoticeDialogSureCancel(Context context, String content) {
        // Passing null for both labels makes the checks below skip them, so the layout's own texts
        // remain.
        this(context, content, null, null);
    }

    /**
     * A null or empty button text keeps the layout's 确定/取消.
     */
    public NoticeDialogSureCancel(Context context, String content, String sureText, String cancelText) {
        // Returning here leaves an instance with no dialog, so a listener set on it later is never
        // called.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))
            return;
        DialogNoticeSureOrCancelBinding binding = DialogNoticeSureOrCancelBinding.inflate(LayoutInflater.from(context));
        binding.noticeTv.setText(content);
        // An empty string counts the same as null, so callers cannot blank out a button this way.
        if (sureText != null && sureText.length() > 0)
            binding.sureBt.setText(sureText);
        if (cancelText != null && cancelText.length() > 0)
            binding.cancelBt.setText(cancelText);
        Dialog dialog = new AlertDialog.Builder(context, R.style.RoundCornerDialog).create();
        dialog.show();
        // This line needs the window that show() has just created; swapping the two lines would
        // leave the dialog without this layout.
        dialog.getWindow().setContentView(binding.getRoot());
        dialog.getWindow().setGravity(Gravity.CENTER);
        binding.sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (sureClick != null)
                    sureClick.click();
            }
        });
        binding.cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setSureClickLisener(sureClick sureClick) {
        this.sureClick = sureClick;
    }
}
