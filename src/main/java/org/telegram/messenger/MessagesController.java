/*
 * Opens the private "mainconfig" preferences store through the shared application context, which
 * must already be set.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.SharedPreferences;

public class MessagesController {

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
    }
}
