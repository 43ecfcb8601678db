/*
 * TextView that draws its text in the RegularText.otf font from assets; every constructor calls
 * applyTypeface.
 */
package com.mellalix;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Text_Effect extends TextView {


    public Text_Effect(Context context) {
        super(context);
        applyTypeface();
    }

    public Text_Effect(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public Text_Effect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    public static Typeface loadTypeface(Context context) {
        // Each call builds a new Typeface from the asset, so every view loads its own, and a
        // missing asset makes createFromAsset throw.
        return Typeface.createFromAsset(context.getAssets(), "RegularText.otf");
    }

    public void applyTypeface()
    {
        // This is skipped in the layout editor, where isInEditMode is true.
        if (!isInEditMode()) {
            setTypeface(loadTypeface(getContext()));
        }
    }
}
