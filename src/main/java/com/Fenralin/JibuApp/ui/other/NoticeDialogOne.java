/*
 * Shows a one-button notice dialog from inside its constructor. The content text goes into an
 * inflated layout that becomes the window content of an AlertDialog. Tapping the confirm area
 * dismisses the dialog and then runs the sureClick listener if one has been set. The dialog is
 * already showing when the constructor returns, so the listener is attached afterwards and is only
 * read at tap time.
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
import com.Fenralin.JibuApp.databinding.DialogNoticeBinding;

/**
 * 单按钮提示框：构造时即弹出，点“确定”关闭并回调 sureClick（同 CommonViewUtil.onlinetextdialog 的做法）。
 */
public class NoticeDialogOne {
    /**
     * Stays null until setSureClickLisener is called; with null the confirm tap only dismisses.
     */
    private sureClick sureClick;

    public interface sureClick {
        void click();
    }

    public NoticeDialogOne(Context context, String content) {
        // A finishing Activity has no window to show the dialog on.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))
            return;
        DialogNoticeBinding binding = DialogNoticeBinding.inflate(LayoutInflater.from(context));
        binding.noticeTv.setText(content);
        Dialog dialog = new AlertDialog.Builder(context, R.style.RoundCornerDialog).create();
        dialog.show();
        // The content view can only be set once show() has created the window.
        dialog.getWindow().setContentView(binding.getRoot());
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Dismiss runs before the callback, so anything the callback opens appears after this
        // dialog is gone.
        binding.sureLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (sureClick != null)
                    sureClick.click();
            }
        });
    }

    /**
     * The instance is discarded, so no listener can be attached and the tap only dismisses.
     */
    public static void notice(Context context, String content) {
        new NoticeDialogOne(context, content);
    }

    public void setSureClickLisener(sureClick sureClick) {
        this.sureClick = sureClick;
    }
}
