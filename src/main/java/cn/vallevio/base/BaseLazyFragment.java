/*
 * Fragment base for pager-style screens that turns setUserVisibleHint and resume/pause into lazy
 * hooks. A hint to visible calls loadData and a hint to hidden calls onLazyInvisible, while
 * visibility changes during the resumed state are relayed to onLazyResume or onLazyPause.
 */
package cn.vallevio.base;

import android.support.v4.app.Fragment;

/**
 * Fragment懒加载
 */

public abstract class BaseLazyFragment extends Fragment {
    protected boolean userVisible;
    protected boolean viewReady;
    protected boolean dataLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loadData runs each time the hint becomes true, which can happen before onCreateView, so
        // implementations must handle a missing view and repeated calls.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }

        // Relayed only when resumed; otherwise onResume and onPause below send the matching call
        // once the lifecycle catches up.
        if (isResumed()) {
            dispatchVisibility(isVisibleToUser);
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
        onLazyInvisible();
    }

    protected void onLazyInvisible() {
    }

    protected abstract void loadData();


    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            dispatchVisibility(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (getUserVisibleHint()) {
            dispatchVisibility(false);
        }

    }

    public void dispatchVisibility(boolean visible) {
        if (visible) {
            onLazyResume();
        } else {
            onLazyPause();
        }
    }

    protected void onLazyResume() {
    }

    protected void onLazyPause() {
    }
}
