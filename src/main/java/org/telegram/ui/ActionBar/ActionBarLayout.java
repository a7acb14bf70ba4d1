/*
 * Keeps a stack of screens as its children, in matching order, building each screen's container
 * when it is pushed or needs rebuilding. presentFragment pushes a screen and hides the one below;
 * closeFragment removes a screen from anywhere in the stack and reveals the new top. The
 * activity's resume and pause reach only the top screen. The paused flag decides whether pushes
 * and removals also pause and resume screens.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.media.DexViewerFragment;

/**
 * The fragment stack of an activity. Child i holds the action bar and view of fragmentsStack[i];
 * only the top one is visible and resumed.
 */
public class ActionBarLayout extends FrameLayout {

    public final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    /**
     * Starts true, so fragments pushed before the first onResume are resumed only when the layout
     * itself is.
     */
    private boolean paused = true;

    public ActionBarLayout(Activity activity) {
        super(activity);
    }

    private View createContainer(BaseFragment fragment) {
        Context context = getContext();
        // A new ActionBar is made before createView so the fragment can fill it there.
        fragment.actionBar = new ActionBar(context);
        View view = fragment.createView(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(fragment.actionBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DexViewerFragment.dpToPx(56, context)));
        if (view != null) {
            container.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return container;
    }

    private BaseFragment getLastFragment() {
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    public boolean presentFragment(BaseFragment fragment) {
        // Set before onFragmentCreate so the fragment can already reach the activity. It stays set
        // even when creation is refused and the fragment is not pushed.
        fragment.parentLayout = this;
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        BaseFragment previous = getLastFragment();
        fragmentsStack.add(fragment);
        addView(createContainer(fragment));
        if (previous != null) {
            if (!paused) {
                previous.onPause();
            }
            // The previous top is the child just below the new one, since children follow stack
            // order.
            getChildAt(fragmentsStack.size() - 2).setVisibility(GONE);
        }
        if (!paused) {
            fragment.onResume();
        }
        return true;
    }

    /**
     * Pauses and destroys the fragment; the one below it shows again, and closing the last one
     * finishes the activity.
     */
    public void closeFragment(BaseFragment fragment) {
        int index = fragmentsStack.indexOf(fragment);
        if (index < 0) {
            return;
        }
        // Only the top fragment is resumed, so only it needs pausing. Removing a lower one leaves
        // the visible screen alone.
        boolean top = index == fragmentsStack.size() - 1;
        if (top && !paused) {
            fragment.onPause();
        }
        fragment.onFragmentDestroy();
        fragmentsStack.remove(index);
        // The child at the same index is removed, keeping the children and the stack in step.
        removeViewAt(index);
        if (fragmentsStack.isEmpty()) {
            ((Activity) getContext()).finish();
        } else if (top) {
            showLastFragment();
            if (!paused) {
                getLastFragment().onResume();
            }
        }
    }

    public void onBackPressed() {
        BaseFragment fragment = getLastFragment();
        if (fragment != null && fragment.onBackPressed()) {
            closeFragment(fragment);
        }
    }

    public void onResume() {
        paused = false;
        if (getLastFragment() != null) {
            getLastFragment().onResume();
        }
    }

    public void onPause() {
        paused = true;
        if (getLastFragment() != null) {
            getLastFragment().onPause();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (BaseFragment fragment : fragmentsStack) {
            fragment.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The top fragment is built again at once, the others when they show again.
     */
    public void rebuildAllFragmentViews(boolean last, boolean showLastAfterAnimation) {
        for (BaseFragment fragment : fragmentsStack) {
            // A fragment whose view is null gets a fresh container the next time showLastFragment
            // reaches it.
            fragment.fragmentView = null;
        }
        showLastFragment();
    }

    private void showLastFragment() {
        int index = fragmentsStack.size() - 1;
        // Needs a non-empty stack. A fragment whose createView leaves fragmentView null is built
        // again each time it comes to the top.
        if (fragmentsStack.get(index).fragmentView == null) {
            removeViewAt(index);
            addView(createContainer(fragmentsStack.get(index)), index);
        }
        getChildAt(index).setVisibility(VISIBLE);
    }
}
