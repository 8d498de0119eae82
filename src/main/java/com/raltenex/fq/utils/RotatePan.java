package com.raltenex.fq.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The prize wheel: six sectors in two alternating colours with the prize names. Slot 0 is centred
 * at the top, the others follow clockwise (slots 0..5 are goods 593..598 of the draw). The draw
 * gives a free order (give_integral 0) or beans.
 */
public class RotatePan extends View {
    static final int ANGLE = 60;
    private static final String[] NAMES = {"免单", "10消费豆", "50消费豆", "100消费豆", "200消费豆", "500消费豆"};
    private static final int[] COLORS = {Color.parseColor("#FFD54F"), Color.parseColor("#FF8A65")};

    private Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#B71C1C"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextSize(radius / 9);
        for (int i = 0; i < NAMES.length; i++) {
            // Sector i spans 60 degrees around -90 + 60 * i (the top is -90).
            sectorPaint.setColor(COLORS[i % 2]);
            canvas.drawArc(rect, -90 - ANGLE / 2 + ANGLE * i, ANGLE, true, sectorPaint);
            canvas.save();
            canvas.rotate(ANGLE * i, cx, cy);
            canvas.drawText(NAMES[i], cx, cy - radius * 0.65f, textPaint);
            canvas.restore();
        }
    }
}
