/*
 * Draws its items as rows of centred text, with the selected item in the middle in bold black and
 * the others in grey. setData replaces the list and resets the selection to 0. Touches call
 * moveBy, which clamps the position and redraws, and onDraw places each row by its distance from
 * _position. Each row is twice the text size high, and the view asks for five rows plus padding.
 */
package com.talbevia.treasure.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/** Vertical wheel of text items; a drag or a tap above/below the centre turns it by one item. */
public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;

    /**
     * Each item is drawn through String.valueOf, so any object works, and a null item shows as
     * "null".
     */
    private List _data = new ArrayList();
    private int _position;
    /**
     * NaN means no press is in progress, and ACTION_UP then treats the drag as zero.
     */
    private float _downY = Float.NaN;
    private final int _touchSlop;
    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        _paint.setTextAlign(Paint.Align.CENTER);
        _paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
    }

    public void setData(List data) {
        _data = data == null ? new ArrayList() : data;
        _position = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return _position;
    }

    private float itemHeight() {
        return _paint.getTextSize() * 2;
    }

    private void moveBy(int step) {
        // Clamps to [0, size-1]. With 3 items at position 2, step 1 gives min(2, 3) = 2, so
        // nothing changes and nothing is redrawn. With empty data, min gives -1 and max lifts it
        // to 0.
        int position = Math.max(0, Math.min(_data.size() - 1, _position + step));
        if (position != _position) {
            _position = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 20sp at density 2 gives 40px text, 80px rows and 400px plus padding.
        // resolveSize lets an exact spec, or a smaller AT_MOST spec, override this.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f;
        // Ascent is negative, so this offset moves the baseline until the text's visual middle
        // sits on y.
        float textOffset = -(_paint.ascent() + _paint.descent()) / 2f;
        for (int i = 0; i < _data.size(); i++) {
            // Rows sit above or below the centre by their distance from the selection; at position
            // 2, item 0 is drawn two rows above.
            float y = centreY + (i - _position) * itemHeight();
            // Rows more than one row height beyond either edge are skipped.
            if (y < -itemHeight() || y > getHeight() + itemHeight()) continue;
            _paint.setColor(i == _position ? Color.BLACK : Color.GRAY);
            _paint.setFakeBoldText(i == _position);
            canvas.drawText(String.valueOf(_data.get(i)), getWidth() / 2f, y + textOffset, _paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                _downY = event.getY();
                // Stops scrolling parents from taking over the gesture, so ACTION_UP still reaches
                // this view.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                float dy = Float.isNaN(_downY) ? 0 : event.getY() - _downY;
                _downY = Float.NaN;
                if (Math.abs(dy) > _touchSlop) {
                    // A drag upward (negative dy) moves to the next item and a drag downward moves
                    // back, one step however long the drag.
                    moveBy(dy < 0 ? 1 : -1);
                } else if (event.getY() != getHeight() / 2f) {
                    // A tap within the slop picks the neighbour on the tapped side; a tap exactly
                    // on the centre line does nothing.
                    moveBy(event.getY() < getHeight() / 2f ? -1 : 1);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                _downY = Float.NaN;
                return true;
        }
        // Every other action, including moves, is consumed without effect.
        return true;
    }
}
