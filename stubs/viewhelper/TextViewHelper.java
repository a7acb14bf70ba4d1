// Stand-in for an outside view-helper library.
package viewhelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

import org.massengr.mobo.R;

/** Adds text colours per state to the background colours of BaseViewHelper. */
public class TextViewHelper extends BaseViewHelper {

    public TextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewHelper);
        int[] ids = {R.styleable.TextViewHelper_text_color_unable, R.styleable.TextViewHelper_text_color_pressed,
                R.styleable.TextViewHelper_text_color_selected, R.styleable.TextViewHelper_text_color_normal};
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int n = 0;
        for (int i = 0; i < 4; i++) {
            if (a.hasValue(ids[i])) {
                states[n] = STATES[i];
                colors[n++] = a.getColor(ids[i], 0);
            }
        }
        if (n > 0) {
            if (!a.hasValue(ids[3])) {
                states[n] = STATES[3];
                colors[n++] = view.getCurrentTextColor();
            }
            view.setTextColor(new ColorStateList(Arrays.copyOf(states, n), Arrays.copyOf(colors, n)));
        }
        a.recycle();
    }
}
