/*
 * Reads and writes named switches and text values in the private "featureflags" preferences store,
 * keyed by each Flag's enum name. A text value that was never set reads as null.
 */
package config;

import android.app.Activity;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/**
 * Switches and values kept in one preferences store; a flag that was never set is off.
 */
public class FeatureFlags {

    public enum Flag {
        active_main_admob,
        active_admob_after_time,
        active_native_main,
        token_native_admob,
        show_bottom_feed_view,
        FontFamilyNormal,
        FontFamilyBold,
        FontFamilyItalic
    }

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("featureflags", Activity.MODE_PRIVATE);
    }

    public static boolean getBoolean(Flag flag) {
        return preferences().getBoolean(flag.name(), false);
    }

    public static boolean isEnabled(Flag flag) {
        return getBoolean(flag);
    }

    public static void setBoolean(Flag flag, boolean value) {
        // commit writes to disk before returning, so the new value is stored by the time the call
        // ends; setValue does the same.
        preferences().edit().putBoolean(flag.name(), value).commit();
    }

    public static String getValue(Flag flag) {
        return preferences().getString(flag.name(), null);
    }

    public static void setValue(Flag flag, String value) {
        preferences().edit().putString(flag.name(), value).commit();
    }
}
