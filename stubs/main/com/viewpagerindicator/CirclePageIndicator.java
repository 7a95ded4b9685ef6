// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator), which no registry serves: one dot per page, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

    private ViewPager _viewPager;
    private int _currentPage;
    private final float _radius;
    private final Paint _paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint _paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Style attributes in attrs are ignored and the radius and colours are fixed, whereas the
     * library's view reads them from attrs and its theme defaults.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        _radius = 3 * density;
        _paintFill.setStyle(Paint.Style.FILL);
        _paintFill.setColor(0xFF757575);
        _paintStroke.setStyle(Paint.Style.STROKE);
        _paintStroke.setStrokeWidth(density);
        _paintStroke.setColor(0xFFDDDDDD);
    }

    /**
     * No adapter check here, unlike the library's setViewPager, which throws IllegalStateException
     * when the pager has no adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        _viewPager = viewPager;
        _currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                _currentPage = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        return _viewPager == null || _viewPager.getAdapter() == null ? 0 : _viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float stroke = _paintStroke.getStrokeWidth();
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + getPageCount() * 3 * _radius + 2 * stroke);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * _radius + 2 * stroke);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float spacing = 3 * _radius;
        float cx = (getWidth() + getPaddingLeft() - getPaddingRight() - (count - 1) * spacing) / 2f;
        float cy = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(cx + i * spacing, cy, _radius, i == _currentPage ? _paintFill : _paintStroke);
        }
    }
}
