/*
 * Holds what a stacked screen shares with its layout: the title bar, the built view and the layout
 * itself. Its lifecycle hooks do nothing unless a subclass overrides them.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * A screen on the ActionBarLayout stack: it gets a new ActionBar before each createView.
 */
public abstract class BaseFragment {

    protected ActionBar actionBar;
    protected View fragmentView;
    /**
     * Set when the layout presents this fragment. Until then getParentActivity returns null,
     * presentFragment returns false and finishFragment does nothing.
     */
    protected ActionBarLayout parentLayout;

    public abstract View createView(Context context);

    public ActionBar getActionBar() {
        return actionBar;
    }

    public Activity getParentActivity() {
        return parentLayout == null ? null : (Activity) parentLayout.getContext();
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.closeFragment(this);
        }
    }

    /**
     * Returning false keeps the fragment off the stack.
     */
    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Returns true when the fragment may be closed.
     */
    public boolean onBackPressed() {
        return true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
