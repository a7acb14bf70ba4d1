package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog with a progress spinner, shown while something loads; type is the caller's kind of
 * wait.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, int type) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
    }
}
