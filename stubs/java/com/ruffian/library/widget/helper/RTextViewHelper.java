// Stand-in for RTextView's helper (com.ruffian.library.widget.helper): sets the left compound
// drawable, and rounds single corners of the view's background: a shape background (also each
// shape of a selector) gets the radii; a plain colour becomes a shape of that colour first.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class RTextViewHelper {

    private final TextView mView;
    /** top-left, top-right, bottom-right, bottom-left */
    private final float[] mRadii = new float[4];

    public RTextViewHelper(TextView view) {
        mView = view;
    }

    /** The left icon; the other compound drawables stay. */
    public void setIconNormalLeft(Drawable icon) {
        Drawable[] drawables = mView.getCompoundDrawables();
        mView.setCompoundDrawablesWithIntrinsicBounds(icon, drawables[1], drawables[2], drawables[3]);
    }

    public void setCornerRadiusTopLeft(float radius) {
        setCorner(0, radius);
    }

    public void setCornerRadiusTopRight(float radius) {
        setCorner(1, radius);
    }

    public void setCornerRadiusBottomRight(float radius) {
        setCorner(2, radius);
    }

    public void setCornerRadiusBottomLeft(float radius) {
        setCorner(3, radius);
    }

    private void setCorner(int corner, float radius) {
        mRadii[corner] = radius;
        Drawable background = mView.getBackground();
        if (background == null || background instanceof ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            if (background != null) shape.setColor(((ColorDrawable) background).getColor());
            mView.setBackground(shape);
            background = shape;
        } else {
            // the background may be shared with other views made from the same resource
            Drawable own = background.mutate();
            if (own != background) mView.setBackground(own);
            background = own;
        }
        applyRadii(background);
        mView.invalidate();
    }

    private void applyRadii(Drawable drawable) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setCornerRadii(new float[]{
                    mRadii[0], mRadii[0], mRadii[1], mRadii[1],
                    mRadii[2], mRadii[2], mRadii[3], mRadii[3]});
        } else if (drawable instanceof DrawableContainer) {
            Drawable.ConstantState state = drawable.getConstantState();
            if (state instanceof DrawableContainer.DrawableContainerState) {
                DrawableContainer.DrawableContainerState container = (DrawableContainer.DrawableContainerState) state;
                for (int i = 0, n = container.getChildCount(); i < n; i++) {
                    applyRadii(container.getChild(i));
                }
            }
        }
    }
}
