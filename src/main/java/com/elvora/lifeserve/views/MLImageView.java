/*
 * ImageView subclass that adds no behaviour. Its three constructors pass straight to ImageView, so
 * it can be created in code or inflated from XML with attributes and a default style.
 */
package com.elvora.lifeserve.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view used for goods, service and avatar pictures in lists and detail screens. */
public class MLImageView extends ImageView {

    public MLImageView(Context context) {
        super(context);
    }

    public MLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
