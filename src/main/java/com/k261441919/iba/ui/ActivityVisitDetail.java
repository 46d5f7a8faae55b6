/*
 * Shows a two-tab invitation detail screen: a TabSegment strip linked to a ViewPager whose
 * fragments come from AdapterVisitTab, built from the pages titles.
 */
package com.k261441919.iba.ui;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.k261441919.iba.R;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.ui.adapter.AdapterVisitTab;
import com.k261441919.iba.utils.wdigit.TabSegment;
import com.xuexiang.xutil.resource.ResUtils;

public class ActivityVisitDetail extends BaseActivity {

    @BindView(R.id.tab)
    TabSegment tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private AdapterVisitTab pageAdapter;
    String[] pages = {"邀请骑手", "邀请用户"};

    @Override
    protected void initViews() {
        setBar("邀请明细");
        tab.setIndicatorDrawable(ResUtils.getDrawable(R.drawable.line_home_type));
        pageAdapter = new AdapterVisitTab(getSupportFragmentManager(), pages);
        viewpager.setAdapter(pageAdapter);
        // A limit of 2 keeps both pages alive when switching, so neither fragment is rebuilt on
        // return.
        viewpager.setOffscreenPageLimit(2);
        tab.setupWithViewPager(viewpager, true);
        // Selects the first tab without a scroll animation.
        viewpager.setCurrentItem(0, false);
        tab.setMode(TabSegment.MODE_FIXED);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_detail;
    }

    @Override
    protected void initData() {

    }
}
