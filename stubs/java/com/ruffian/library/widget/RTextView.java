// Stand-in for RTextView (com.ruffian.library.widget): a plain AppCompatTextView whose helper sets
// the left icon and the background's corner radii. Written from this app's callers.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RTextView extends AppCompatTextView {

    private final RTextViewHelper mHelper;

    /**
     * No XML attributes reach this helper, unlike the library, whose helper applies them.
     */
    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper(this);
    }

    public RTextViewHelper getHelper() {
        return mHelper;
    }
}
