/*
 * Keeps a tab row and a ViewPager in step through the shared selectedIndex. A tab click calls the
 * pager's setCurrentItem; the pager's page listener then calls selectTab, which recolours every
 * tab, scrolls the chosen one toward the centre and invalidates the inner container. The
 * container's dispatchDraw reads selectedIndex and paints the indicator. Tabs are built from page
 * titles only if the pager already has its adapter when setupWithViewPager runs; setMode may come
 * before or after, since it re-applies layout params to existing tabs.
 */
package com.k261441919.iba.utils.wdigit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs bound to a ViewPager: tapping a tab pages the pager, paging selects the tab, and
 * the indicator drawable is drawn under the selected tab. In MODE_FIXED the tabs share the width
 * equally; in MODE_SCROLLABLE (the default) each tab is as wide as its text and the row scrolls.
 */
public class TabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * Text colours for unselected and selected tabs, applied in selectTab.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#333333");

    /**
     * The only direct child, as a HorizontalScrollView holds one; all tabs live inside it.
     */
    private final TabContainer container;
    private Drawable indicatorDrawable;
    private ViewPager viewPager;
    /**
     * Read by tabLayoutParams when a tab is made; changing it alone leaves existing tabs as they
     * were, which is why setMode rewrites their params.
     */
    private int mode = MODE_SCROLLABLE;
    /**
     * May be out of range, e.g. before any tab exists; dispatchDraw then draws no indicator.
     */
    private int selectedIndex = 0;

    /**
     * Held in a field so the same instance can be removed when another pager is bound.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        container = new TabContainer(context);
        // A WRAP_CONTENT width lets the row grow past the visible width and scroll in
        // MODE_SCROLLABLE.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
        // Only the container draws the indicator, so only it is redrawn.
        container.invalidate();
    }

    /**
     * Binds the pager. With useAdapterTitles the tabs are rebuilt from the adapter's page titles.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitles) {
        // Unhooks the old pager first so two pagers never both drive the tabs.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        // A null pager just unbinds; the existing tabs stay.
        if (pager == null) return;
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitles && adapter != null) {
            // Clearing first keeps a second bind from duplicating tabs; without useAdapterTitles
            // the existing tabs are kept and their order must match the pages.
            container.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(title == null ? "" : title);
            }
        }
        // onPageSelected fires only on later changes, so the pager's current page is applied here.
        selectTab(pager.getCurrentItem());
    }

    public void setMode(int mode) {
        this.mode = mode;
        // fillViewport stretches the container to the visible width so weight-1 tabs can split it,
        // e.g. 4 tabs in 1080 px get 270 px each.
        setFillViewport(mode == MODE_FIXED);
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
        container.requestLayout();
    }

    public void updateTabText(int index, String text) {
        // An out-of-range index is ignored.
        if (index < 0 || index >= container.getChildCount()) return;
        ((TextView) container.getChildAt(index)).setText(text);
        container.invalidate();
    }

    private void addTab(CharSequence title) {
        // The index captured here equals the tab's position for its lifetime, because tabs are
        // only appended or all removed.
        final int index = container.getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = dp(12);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a pager bound, selection goes through the pager, and its listener calls
                // selectTab.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                } else {
                    selectTab(index);
                }
            }
        });
        container.addView(tab, tabLayoutParams());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mode == MODE_FIXED) {
            // Width 0 with weight 1 gives every tab an equal share.
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void selectTab(int index) {
        selectedIndex = index;
        // Every tab is restyled, not just the old and new ones, so no stale selection state
        // remains.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if (index >= 0 && index < container.getChildCount()) {
            View tab = container.getChildAt(index);
            // Target scroll = tab left minus half the spare width, e.g. tab at 600 px, 200 px
            // wide, view 1000 px: 600 − 400 = 200; smoothScrollTo keeps the result within the
            // scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        container.invalidate();
    }

    private int dp(float value) {
        // Converts dp to pixels, rounding to the nearest pixel.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Holds the tabs and draws the indicator under the selected one: as wide as the drawable when
     * it has a width of its own, else as wide as the tab's text.
     */
    private class TabContainer extends LinearLayout {

        TabContainer(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Drawn after the children so the indicator lies over them.
            super.dispatchDraw(canvas);
            if (indicatorDrawable == null || selectedIndex < 0 || selectedIndex >= getChildCount()) return;
            TextView tab = (TextView) getChildAt(selectedIndex);
            int width = indicatorDrawable.getIntrinsicWidth();
            if (width <= 0) {
                // Example: a 60 px wide text in a 200 px tab gives an indicator starting 70 px
                // into the tab.
                width = (int) tab.getPaint().measureText(tab.getText().toString());
            }
            // Falls back to a 2 dp bar when the drawable has no height of its own.
            int height = indicatorDrawable.getIntrinsicHeight() > 0 ? indicatorDrawable.getIntrinsicHeight() : dp(2);
            int left = tab.getLeft() + (tab.getWidth() - width) / 2;
            // The indicator sits on the container's bottom edge.
            indicatorDrawable.setBounds(left, getHeight() - height, left + width, getHeight());
            indicatorDrawable.draw(canvas);
        }
    }
}
