package com.k261441919.iba.bean;

import android.app.Activity;

/**
 * An open activity with the tag it was registered under, so App can close activities by tag.
 */
public class ActivityBean {

    /**
     * Both values are set once at construction and have no setters, so a new tag means a new bean.
     */
    private Activity activity;
    private String tag;

    public ActivityBean(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getTag() {
        return tag;
    }
}
