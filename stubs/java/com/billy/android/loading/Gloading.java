// Stand-in for Gloading (com.billy.android.loading): shows the status views (loading, failed,
// empty) of an Adapter over an activity's content, written from this app's callers. Each Holder
// adds its own status view on top of android.R.id.content and removes only that view again, so
// several holders on one activity (an activity and its fragments) do not disturb each other.
package com.billy.android.loading;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Gloading {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static final String TAG = "Gloading";
    private static volatile Gloading mDefault;
    private static boolean DEBUG = false;

    private final Adapter mAdapter;

    /** Makes the status view for a holder; convertView is the view it made before for that status. */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading(Adapter adapter) {
        mAdapter = adapter;
    }

    public static void debug(boolean debug) {
        DEBUG = debug;
    }

    public static void initDefault(Adapter adapter) {
        mDefault = new Gloading(adapter);
    }

    public static Gloading getDefault() {
        if (mDefault == null) {
            synchronized (Gloading.class) {
                if (mDefault == null) {
                    mDefault = new Gloading(null);
                }
            }
        }
        return mDefault;
    }

    public static Gloading from(Adapter adapter) {
        return new Gloading(adapter);
    }

    /** A holder over the activity's content view (android.R.id.content). */
    public Holder wrap(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return new Holder(mAdapter, activity, content);
    }

    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private Runnable mRetryTask;
        /** Views this holder's adapter made, by status, handed back as convertView. */
        private final SparseArray<View> mStatusViews = new SparseArray<>(4);
        /** The status view this holder shows now, or null. */
        private View mCurStatusView;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            mAdapter = adapter;
            mContext = context;
            mWrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        /** Takes this holder's status view away; the screen's own views show again. */
        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        private void showLoadingStatus(int status) {
            if (DEBUG) Log.d(TAG, "status " + status + " on " + mContext);
            // In this stub, success never reaches the adapter and only removes the status view.
            // Gloading passes STATUS_LOAD_SUCCESS to the adapter so its view can hide itself.
            if (status == STATUS_LOAD_SUCCESS || mAdapter == null || mWrapper == null) {
                removeCurrent();
                return;
            }
            // Unlike Gloading, this stub does not skip a repeat of the current status; the adapter
            // is called again.
            View view = mAdapter.getView(this, mStatusViews.get(status), status);
            if (view == null) {
                removeCurrent();
                return;
            }
            mStatusViews.put(status, view);
            if (view != mCurStatusView) {
                removeCurrent();
            }
            ViewParent parent = view.getParent();
            if (parent != mWrapper) {
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                mWrapper.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                view.bringToFront();
            }
            view.setVisibility(View.VISIBLE);
            mCurStatusView = view;
        }

        private void removeCurrent() {
            if (mCurStatusView != null) {
                ViewParent parent = mCurStatusView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mCurStatusView);
                }
                mCurStatusView = null;
            }
        }

        public Context getContext() {
            return mContext;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }
    }
}
