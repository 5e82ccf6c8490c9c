/*
 * Draws a baseline, blockCount + 1 vertical grid lines that divide the inner width into equal
 * columns, and one bar per score, all inside the padding. setBlockCount and setData store their
 * values and invalidate, so the next onDraw uses them. Each bar's x position comes from its slot
 * index and its height from its score.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The score chart of the month and quarter history pages: one bar per slot (a day or a week),
 * as high as its score out of 100, over a grid of blockCount columns. A score of 0 (no brushing)
 * draws no bar.
 */
public class TableView extends LinearLayout {

    private static final int MAX_SCORE = 100;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the caller's list itself. It starts empty, so a draw before setData shows only the
     * grid.
     */
    private List<ScrollParams> scores = new ArrayList<ScrollParams>();
    private int slotCount;
    private int blockCount;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw unless it is told it will draw.
        setWillNotDraw(false);
        gridPaint.setColor(Color.parseColor("#CCCCCC"));
        gridPaint.setStrokeWidth(1);
        barPaint.setColor(Color.parseColor("#5B21C7"));
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
        invalidate();
    }

    /**
     * @param scores    (index, score) pairs, the index being the slot
     * @param slotCount how many slots the x-axis has
     */
    public void setData(List<ScrollParams> scores, int slotCount) {
        this.scores = scores;
        this.slotCount = slotCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn until the view has inner space.
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float bottom = getPaddingTop() + height;
        canvas.drawLine(left, bottom, left + width, bottom, gridPaint);
        for (int i = 0; i <= blockCount; i++) {
            // Math.max avoids dividing by zero: with 0 columns only the left line is drawn. With 4
            // columns over 300 px, the lines fall at 0, 75, 150, 225 and 300.
            float x = left + width * i / (float) Math.max(blockCount, 1);
            canvas.drawLine(x, getPaddingTop(), x, bottom, gridPaint);
        }
        // Without slots the bars would have no width, so only the grid shows.
        if (slotCount <= 0) {
            return;
        }
        float slotWidth = width / (float) slotCount;
        for (ScrollParams item : scores) {
            // Scores of zero or below, and indices outside 0 to slotCount - 1, are skipped.
            if (item.speed <= 0 || item.index < 0 || item.index >= slotCount) {
                continue;
            }
            // A score above 100 draws a full-height bar.
            float score = Math.min(item.speed, MAX_SCORE);
            float x = left + slotWidth * item.index;
            // Bars are half a slot wide and centred. With 300 px and 30 slots, slot 4 spans 40 to
            // 50 and its bar 42.5 to 47.5; a score of 80 over 200 px gives a bar 160 px high.
            canvas.drawRect(x + slotWidth / 4, bottom - height * score / MAX_SCORE,
                    x + slotWidth * 3 / 4, bottom, barPaint);
        }
    }
}
