package org.telegram.messenger;

public class LocaleController {

    /**
     * The key names the string; its text comes from the string resource res.
     */
    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
