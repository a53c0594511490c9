// Stand-in for the slanted corner label view (com.haozhang.lib.SlantedTextView, not served by any
// registry): a square view that fills its top-right half with a colour and writes a short text
// along the diagonal. Only the members the app calls.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    /**
     * Here the XML attributes only reach View, unlike the library view, which reads its colour,
     * text and size from them.
     */
    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.GRAY);
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setSlantedBackgroundColor(int color) {
        background.setColor(color);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        Path corner = new Path();
        corner.moveTo(0, 0);
        corner.lineTo(w, 0);
        corner.lineTo(w, h);
        corner.close();
        canvas.drawPath(corner, background);
        canvas.save();
        canvas.rotate(45, w / 2f, h / 2f);
        canvas.drawText(text, w / 2f, h / 2f - h / 6f, label);
        canvas.restore();
    }
}
