/*
 * Runs a countdown on a TextView used as a resend-code button. Each tick shows the remaining whole
 * seconds, with the first two characters in red, and keeps the view unclickable. onFinish restores
 * the retry label and makes the view clickable again. The caller starts it with the inherited
 * start().
 */
package com.Fenralin.JibuApp.Common.Util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    String TAG = "CountDownTimerUtils";

    /**
     * mTextView may be null, in which case tick and finish skip only the view updates.
     */
    private TextView mTextView;
    /*
     * @param millisInFuture    倒计时的时长
     * @param countDownInterval 表示间隔 millisInFuture总时长,每隔countDownInterval毫秒执行一次onTick()
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (mTextView != null) {
                //设置不可点击
                mTextView.setClickable(false);
                // Integer division truncates, so 59,800 ms left shows 59.
                mTextView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
                //前两个字符标红
                SpannableString spannableString = new SpannableString(mTextView.getText().toString());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                // Characters 0 to 2 are colored red. For a two-digit count that is the number; for
                // one digit, such as 5, it is the digit plus the following seconds character.
                spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTextView.setText(spannableString);
            }
        }catch (Exception e){
            Log.d(TAG, "onTick: "+e.getMessage());
            Log.d(TAG, "onTick: "+e.getStackTrace());
        }
    }

    @Override
    public void onFinish() {
        try {
            if (mTextView != null) {
                mTextView.setText("重新获取验证码");
                //设置可点击
                mTextView.setClickable(true);
            }
            // Stops the timer by calling cancel().
            cancle();
        }catch (Exception e){
            Log.d(TAG, "onTick: "+e.getMessage());
            Log.d(TAG, "onTick: "+e.getStackTrace());
        }
    }

    public void cancle(){
        cancel();
    }
}
