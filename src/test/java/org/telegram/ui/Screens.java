/*
 * Test helpers that reach into LaunchActivity's parentLayout fragment stack. launch builds and
 * sets up the activity and drains the main looper, top gives the last fragment on the stack, row
 * finds the top screen's RecyclerView, lays it out at a fixed size and returns the row's view, and
 * tap clicks that row and drains the looper again. text flattens a view tree into one string for
 * assertions and printing. row reads the field fragmentView and calls getRowIndex on the top
 * fragment by reflection, so renaming either breaks these helpers only at run time.
 */
package org.telegram.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.ui.ActionBar.BaseFragment;

import java.util.ArrayList;

/**
 * Drives the app as a user does: starts LaunchActivity and taps rows of the screen on top.
 */
public class Screens {

    public static LaunchActivity launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs work posted to the main thread during start-up, so the fragment stack is complete
        // before callers read it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static BaseFragment top(LaunchActivity activity) {
        ArrayList<BaseFragment> stack = activity.parentLayout.fragmentsStack;
        // An empty stack throws IndexOutOfBoundsException here.
        return stack.get(stack.size() - 1);
    }

    public static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        // Depth-first in child order: the first RecyclerView found is returned, and null when the
        // tree has none.
        for (int a = 0; root instanceof ViewGroup && a < ((ViewGroup) root).getChildCount(); a++) {
            RecyclerView list = list(((ViewGroup) root).getChildAt(a));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    public static View row(LaunchActivity activity, int position) {
        RecyclerView list = list((View) ReflectionHelpers.getField(top(activity), "fragmentView"));
        // Holders exist only for rows laid out in this 1080 by 4000 pixel area; for a row beyond
        // it findViewHolderForAdapterPosition gives null and .itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The row of the top list screen that has the given key.
     */
    public static View row(LaunchActivity activity, String key) {
        // getRowIndex must exist on the top fragment with one String parameter; what it gives for
        // an unknown key is up to that fragment.
        int position = ReflectionHelpers.callInstanceMethod(top(activity), "getRowIndex", ReflectionHelpers.ClassParameter.from(String.class, key));
        return row(activity, position);
    }

    public static View tap(LaunchActivity activity, String key) {
        View row = row(activity, key);
        row.performClick();
        // Draining the looper lets a screen opened by the click reach the stack before tap
        // returns.
        ShadowLooper.idleMainLooper();
        return row;
    }

    /**
     * The texts of a row, joined by " | ", with [x] or [ ] for its switch.
     */
    public static String text(View view) {
        // Switch is tested before TextView because a Switch is itself a TextView; in the other
        // order its label would come back instead of [x] or [ ].
        if (view instanceof Switch) {
            return ((Switch) view).isChecked() ? "[x]" : "[ ]";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder builder = new StringBuilder();
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            String text = text(((ViewGroup) view).getChildAt(a));
            // Empty texts add no separator: children with "Mode", "" and a checked switch give
            // "Mode | [x]".
            if (!text.isEmpty()) {
                builder.append(builder.length() > 0 ? " | " : "").append(text);
            }
        }
        return builder.toString();
    }
}
