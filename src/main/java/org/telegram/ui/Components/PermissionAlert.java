/*
 * Builds, but does not show, a titled dialog with a single OK button whose listener runs the given
 * callback; the caller must call show.
 */
package org.telegram.ui.Components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.massengr.mobo.R;
import org.telegram.messenger.LocaleController;

/**
 * Tells why the floating player needs the permission to draw over other apps; OK runs onOk.
 */
public class PermissionAlert {

    public static AlertDialog create(Activity activity, final Runnable onOk) {
        return new AlertDialog.Builder(activity)
                .setTitle(LocaleController.getString("PermissionOverlay", R.string.PermissionOverlay))
                .setMessage(LocaleController.getString("PermissionOverlayInfo", R.string.PermissionOverlayInfo))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null callback is allowed; OK then only closes the dialog, as any
                        // button of the dialog does.
                        if (onOk != null) {
                            onOk.run();
                        }
                    }
                })
                .create();
    }
}
