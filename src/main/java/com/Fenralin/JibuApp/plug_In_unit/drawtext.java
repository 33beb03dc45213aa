/*
 * Renders a text string into a square bitmap and sets it as the view's image: a filled circle in
 * the primary blue, with the text centred in white on top. The bitmap's side is the smaller of the
 * view's current width and height, so calling getValidataAndSetImage after layout gives an image
 * that fits the view; before layout it uses the 48dp default.
 */
package com.Fenralin.JibuApp.plug_In_unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.Fenralin.JibuApp.R;

/**
 * 文字头像：把给定文字画成圆形底色上的白字图片并显示。
 */
public class drawtext extends AppCompatImageView {
    private final int defaultSize;

    public drawtext(Context context) {
        this(context, null);
    }

    public drawtext(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp converted to pixels, e.g. 96 at density 2.
        defaultSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Keeps a wrap_content view tappable before any image is set.
        setMinimumWidth(defaultSize);
        setMinimumHeight(defaultSize);
    }

    public void getValidataAndSetImage(String text) {
        // Both are 0 before the view is laid out, hence the fallback below.
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0)
            size = defaultSize;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.primary_blue));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // Null or empty text leaves only the circle.
        if (text != null && text.length() > 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            paint.setTextAlign(Paint.Align.CENTER);
            // One or two characters fill about half the circle; longer text is shrunk to fit.
            paint.setTextSize(size / 2f);
            float width = paint.measureText(text);
            if (width > size * 0.8f)
                paint.setTextSize(size / 2f * size * 0.8f / width);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyphs sit vertically centred in the circle.
            canvas.drawText(text, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
        setImageBitmap(bitmap);
    }
}
