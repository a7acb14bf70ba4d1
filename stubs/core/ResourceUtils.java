// Stand-in for the media engine.
package core;

import android.content.Context;
import android.os.Build;

public class ResourceUtils {
    public static String getUserAgent(Context context, String appName) {
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return appName + "/" + (version == null ? "?" : version) + " (Linux; Android " + Build.VERSION.RELEASE + ")";
    }
}
