// Stand-in for an outside view-helper library.
package viewhelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.massengr.mobo.R;

/** Gives the view a background per state (unable, pressed, selected, normal) from its attributes. */
public class BaseViewHelper {

    // In the order of the attribute arrays: disabled, pressed, selected, any other.
    static final int[][] STATES = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed},
            {android.R.attr.state_selected}, {}};

    protected final View view;

    public BaseViewHelper(Context context, View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseViewHelper);
        int[] ids = {R.styleable.BaseViewHelper_background_unable, R.styleable.BaseViewHelper_background_pressed,
                R.styleable.BaseViewHelper_background_selected, R.styleable.BaseViewHelper_background_normal};
        StateListDrawable d = null;
        for (int i = 0; i < 4; i++) {
            if (a.hasValue(ids[i])) {
                if (d == null) {
                    d = new StateListDrawable();
                }
                d.addState(STATES[i], new ColorDrawable(a.getColor(ids[i], 0)));
            }
        }
        if (d != null) {
            // Without a normal colour the old background stays for the other states.
            if (!a.hasValue(ids[3]) && view.getBackground() != null) {
                d.addState(STATES[3], view.getBackground());
            }
            view.setBackground(d);
        }
        a.recycle();
    }

    public void onDraw() {
    }

    public void onTouchEvent(MotionEvent event) {
        view.refreshDrawableState();
    }

    public void setEnabled(boolean enabled) {
        view.refreshDrawableState();
    }

    public void setSelected(boolean selected) {
        view.refreshDrawableState();
    }
}
