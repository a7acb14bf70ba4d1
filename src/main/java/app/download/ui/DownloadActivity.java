/*
 * An Android Activity that holds only two static, process-wide flags.
 */
package app.download.ui;

import android.app.Activity;

public class DownloadActivity extends Activity {
    public static boolean isDownloading;
    public static boolean isPaused;
}
