/*
 * A TextView subclass that only forwards the three standard view constructors and adds no
 * behaviour of its own, so it lays out and draws text exactly as TextView does.
 */
package com.talbevia.treasure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
