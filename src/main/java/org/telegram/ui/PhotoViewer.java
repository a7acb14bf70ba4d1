package org.telegram.ui;

import android.app.Activity;

/**
 * The one photo viewer of the process, attached to the activity it shows over.
 */
public class PhotoViewer {

    private static final PhotoViewer instance = new PhotoViewer();
    private Activity parentActivity;

    public static PhotoViewer getInstance() {
        return instance;
    }

    public void setParentActivity(Activity activity) {
        parentActivity = activity;
    }

    public void destroyPhotoViewer() {
        parentActivity = null;
    }
}
