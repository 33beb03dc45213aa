/*
 * Cycles through a list of single-line texts, sliding the new text up from below while the old one
 * leaves at the top. setTextList jumps to the first text with no animation. startAutoScroll posts
 * rollTask on the view's handler, and each run of rollTask advances the index, animates the switch
 * and reposts itself; stopAutoScroll removes it. A tap reports the index currently shown.
 */
package com.Fenralin.JibuApp.ui.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Fenralin.JibuApp.R;

import java.util.ArrayList;

/**
 * 上下滚动的公告栏：按顺序轮播 setTextList 给出的文字，点击回调当前条目的序号。
 */
public class VerticalRollTextView extends TextSwitcher {
    /** How long each text stays before rolling to the next one. */
    private static final int STILL_TIME = 3000;
    private ArrayList<String> textList = new ArrayList<>();
    /**
     * Shared by rollTask and the click handler; setTextList sets it back to 0.
     */
    private int currentIndex = 0;
    private int animTime = 500;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * With three texts starting at 0, runs show 1, 2, 0 and so on. Each repost waits 3000 + 500 =
     * 3500 ms by default: the 500 ms roll, then 3000 ms still.
     */
    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            currentIndex = (currentIndex + 1) % textList.size();
            setText(textList.get(currentIndex));
            postDelayed(this, STILL_TIME + animTime);
        }
    };

    public VerticalRollTextView(Context context) {
        this(context, null);
    }

    public VerticalRollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_333));
            tv.setTextSize(14);
            return tv;
        });
        // Builds the in and out animations, which the factory does not set; without them texts
        // would switch without rolling.
        setAnimTime(animTime);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list, 0 < 0 fails, so no callback fires.
                if (onItemClickListener != null && currentIndex < textList.size())
                    onItemClickListener.onItemClick(currentIndex);
            }
        });
    }

    /** Shows the first text at once; a later startAutoScroll rolls through the rest. */
    public void setTextList(ArrayList<String> list) {
        // Stopping first keeps a pending rollTask from indexing into the new list; callers must
        // call startAutoScroll again afterwards.
        stopAutoScroll();
        textList = list == null ? new ArrayList<>() : list;
        currentIndex = 0;
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
    }

    /** Duration in ms of the roll animation (new text moves in from below, the old one out at the top). */
    public void setAnimTime(int animTime) {
        this.animTime = animTime;
        setInAnimation(roll(1f, 0f));
        setOutAnimation(roll(0f, -1f));
    }

    private Animation roll(float fromY, float toY) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(animTime);
        return anim;
    }

    public void startAutoScroll() {
        stopAutoScroll();
        // With one text or none there is nothing to roll to, so nothing is posted.
        if (textList.size() > 1)
            postDelayed(rollTask, STILL_TIME);
    }

    public void stopAutoScroll() {
        removeCallbacks(rollTask);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
