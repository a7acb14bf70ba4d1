/*
 * Holds two built-in colour sets, a light one and a dark one, in a registry keyed by name. It
 * tracks which set is current and which light and dark sets were used last. Colours are looked up
 * in the current set only at the moment getColor runs, so a theme switch reaches only code that
 * reads colours afterwards. loadThemeConfig and saveThemeConfig move the three theme names and
 * themeVersion through the "themeconfig" preferences, and loadPlusConfig copies player and
 * quick-bar settings into public static fields. All of this state is static and shared by the
 * whole process.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

import org.telegram.messenger.ApplicationLoader;

import java.util.HashMap;

/**
 * The two themes, the current one and the last day and dark ones ("themeconfig"), and the
 * settings loaded from "plusconfig".
 */
public class Theme {

    /**
     * Order of the colour keys: each theme's constructor arguments give its colours in this same
     * order, so a new key needs a value at the same position in both theme definitions.
     */
    private static final String[] colorKeys = {"chats_menuBackground", "actionBarDefault", "actionBarDefaultTitle",
            "listSelectorSDK21", "windowBackgroundGrayShadow", "windowBackgroundWhite",
            "windowBackgroundWhiteBlackText", "windowBackgroundWhiteGrayText", "windowBackgroundWhiteBlueHeader"};

    public static class ThemeInfo {
        private final String name;
        private final boolean dark;
        private final HashMap<String, Integer> colors = new HashMap<>();

        ThemeInfo(String name, boolean dark, int... values) {
            this.name = name;
            this.dark = dark;
            // Pairs key a with the a-th value; a values array shorter than the nine keys throws
            // ArrayIndexOutOfBoundsException, and extra values are ignored.
            for (int a = 0; a < colorKeys.length; a++) {
                colors.put(colorKeys[a], values[a]);
            }
        }

        public String getName() {
            return name;
        }

        public boolean isDark() {
            return dark;
        }
    }

    private static final HashMap<String, ThemeInfo> themes = new HashMap<>();
    private static ThemeInfo currentTheme;
    private static ThemeInfo currentDayTheme;
    private static ThemeInfo currentNightTheme;
    public static int themeVersion;

    public static boolean showQuickBar;
    public static boolean verticalQuickBar;
    public static boolean centerQuickBarButton;
    public static boolean alwaysBackToMain;
    public static boolean exactUser = true;
    public static boolean separateUser = true;
    public static boolean autoPlayEnabled = true;
    public static int playerHeightDp = 200;

    static {
        // Both the current and the day slot start as the light set, so getColor and
        // saveThemeConfig see non-null themes even before loadThemeConfig runs.
        currentTheme = currentDayTheme = new ThemeInfo("Blue", false, 0xffffffff, 0xff527da3, 0xffffffff,
                0x0f000000, 0xffd9d9d9, 0xffffffff, 0xff222222, 0xff8a8a8a, 0xff3e88c6);
        currentNightTheme = new ThemeInfo("Dark Blue", true, 0xff1c2731, 0xff242f3e, 0xffffffff,
                0x2effffff, 0xff0b0f14, 0xff1c2731, 0xffffffff, 0xff7f8b97, 0xff64b5f6);
        themes.put(currentDayTheme.name, currentDayTheme);
        themes.put(currentNightTheme.name, currentNightTheme);
    }

    private static SharedPreferences preferences(String name) {
        return ApplicationLoader.applicationContext.getSharedPreferences(name, Activity.MODE_PRIVATE);
    }

    public static ThemeInfo getTheme(String name) {
        return themes.get(name);
    }

    public static ThemeInfo getCurrentTheme() {
        return currentTheme;
    }

    public static boolean isDarkTheme() {
        return currentTheme.isDark();
    }

    public static int getColor(String key) {
        Integer color = currentTheme.colors.get(key);
        // A key missing from the current set yields opaque black, never null or transparent.
        return color == null ? 0xff000000 : color;
    }

    public static Drawable createSelectorDrawable(int color) {
        return new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(0xffffffff));
    }

    public static Drawable getThemedDrawable(Context context, int resId, String key) {
        // mutate gives this drawable its own state, so the colour filter does not tint other
        // drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(getColor(key), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    /**
     * Makes the theme current and remembers it as the last day or dark theme; saveThemeConfig
     * stores both.
     */
    public static void applyTheme(ThemeInfo themeInfo) {
        // The branch stores the theme in the matching slot so a later toggle can return to it;
        // applying Dark Blue, for example, sets currentNightTheme and leaves currentDayTheme as it
        // was.
        currentTheme = themeInfo;
        if (themeInfo.isDark()) {
            currentNightTheme = themeInfo;
        } else {
            currentDayTheme = themeInfo;
        }
    }

    public static void applyThemeChanges() {
        applyTheme(currentTheme);
    }

    public static void loadThemeConfig() {
        SharedPreferences preferences = preferences("themeconfig");
        ThemeInfo day = getTheme(preferences.getString("lastDayTheme", "Blue"));
        ThemeInfo night = getTheme(preferences.getString("lastDarkTheme", "Dark Blue"));
        ThemeInfo current = getTheme(preferences.getString("theme", "Blue"));
        // A stored name missing from the registry makes getTheme return null, so that slot keeps
        // its earlier value; an unknown stored "theme" makes the current theme the day theme
        // resolved just above.
        currentDayTheme = day != null ? day : currentDayTheme;
        currentNightTheme = night != null ? night : currentNightTheme;
        currentTheme = current != null ? current : currentDayTheme;
        themeVersion = preferences.getInt("themeVersion", 0);
    }

    public static void saveThemeConfig() {
        // commit writes synchronously and blocks the caller until done; all three names are
        // written so loadThemeConfig can rebuild the same state.
        preferences("themeconfig").edit()
                .putString("theme", currentTheme.name)
                .putString("lastDayTheme", currentDayTheme.name)
                .putString("lastDarkTheme", currentNightTheme.name)
                .putInt("themeVersion", themeVersion)
                .commit();
    }

    public static void loadPlusConfig() {
        SharedPreferences preferences = preferences("plusconfig");
        showQuickBar = preferences.getBoolean("showQuickBar", false);
        verticalQuickBar = preferences.getBoolean("verticalQuickBar", false);
        centerQuickBarButton = preferences.getBoolean("centerQuickBarBtn", false);
        alwaysBackToMain = preferences.getBoolean("alwaysBackToMain", false);
        exactUser = preferences.getBoolean("ExactUser", true);
        separateUser = preferences.getBoolean("seprateUser", true);
        autoPlayEnabled = preferences.getBoolean("autoPlayEnabled", true);
        playerHeightDp = preferences.getInt("playerHeightDp", 200);
    }
}
