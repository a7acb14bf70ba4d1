/*
 * Robolectric tests for several app pieces: NotificationHelper posting a notification, RView and
 * RTextView picking background and text colours from state, QuickPopup dismissing its window on
 * destroy, and the static server list of ServerModel with its saved current server. Views get
 * their colours from attribute sets built in code by attrs, and bg reads the background colour
 * active for the view's current state. The server test works on static state, so setUp resets it
 * before each test.
 */
package org.telegram.ui.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.telegram.ui.tools.model.ServerModel.*;

import android.app.*;
import android.content.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.*;
import android.widget.PopupWindow;
import org.junit.*;
import org.junit.runner.RunWith;
import org.massengr.mobo.R;
import org.robolectric.*;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.tools.feed.view_pop.widget.QuickPopup;
import org.telegram.ui.tools.feed.widget.*;
import org.telegram.ui.tools.model.ServerModel.ServerInfo;
import org.telegram.ui.tools.p.helper.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Expected channel id; the notification is also looked up under this tag with id 1.
     */
    static final String CH = "com.example.firebase.receiver";
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // serverList and currentServer are static and outlive a test, so they are reset to keep
        // one test's servers out of the next.
        serverList.clear();
        currentServer = null;
    }

    @Test
    public void notificationShowsTextAndOpensUrl() {
        new NotificationHelper(ctx).createNotification("Title", "Body", "https://x.org/a");
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getNotification(CH, 1);
        android.os.Bundle e = n.extras;
        assertEquals("Title", "" + e.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Body", "" + e.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals("Body", "" + e.getCharSequence(Notification.EXTRA_BIG_TEXT));
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(CH, n.getChannelId());
        // The shadow gives back the Intent the PendingIntent was made from, so its action and data
        // can be checked.
        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse("https://x.org/a"), i.getData());
    }

    /**
     * Expects a StateListDrawable whose current item is a ColorDrawable; any other background
     * throws ClassCastException.
     */
    private static int bg(View v) {
        return ((ColorDrawable) ((StateListDrawable) v.getBackground()).getCurrent()).getColor();
    }

    /**
     * Takes id and colour pairs: attrs(R.attr.background_normal, 0xffff0000) adds
     * background_normal = "#ffff0000". toHexString drops leading zeros, so a colour whose alpha is
     * below 0x10 would be written with fewer digits; all colours used here have alpha ff. An odd
     * count of values throws on the last id.
     */
    private static AttributeSet attrs(int... idColor) {
        AttributeSetBuilder b = Robolectric.buildAttributeSet();
        for (int i = 0; i < idColor.length; i += 2) b.addAttribute(idColor[i], "#" + Integer.toHexString(idColor[i + 1]));
        return b.build();
    }

    @Test
    public void rViewBackgroundFollowsState() {
        View v = new RView(ctx, attrs(R.attr.background_normal, 0xffff0000, R.attr.background_pressed, 0xff00ff00,
                R.attr.background_unable, 0xff0000ff, R.attr.background_selected, 0xffffff00));
        // Each state is cleared before the next is set, so only one state is active at every
        // check.
        assertEquals(0xffff0000, bg(v));
        v.setPressed(true);
        assertEquals(0xff00ff00, bg(v));
        v.setPressed(false);
        v.setSelected(true);
        assertEquals(0xffffff00, bg(v));
        v.setSelected(false);
        v.setEnabled(false);
        assertEquals(0xff0000ff, bg(v));
    }

    @Test
    public void rTextViewTextAndBackgroundFollowState() {
        // Only a pressed background is given, so bg is read while pressed; the text colours cover
        // all four states.
        RTextView v = new RTextView(ctx, attrs(R.attr.background_pressed, 0xff00ff00, R.attr.text_color_normal, 0xff111111,
                R.attr.text_color_pressed, 0xff222222, R.attr.text_color_unable, 0xff333333, R.attr.text_color_selected, 0xff444444));
        assertEquals(0xff111111, v.getCurrentTextColor());
        v.setPressed(true);
        assertEquals(0xff222222, v.getCurrentTextColor());
        assertEquals(0xff00ff00, bg(v));
        v.setPressed(false);
        v.setSelected(true);
        assertEquals(0xff444444, v.getCurrentTextColor());
        v.setSelected(false);
        v.setEnabled(false);
        assertEquals(0xff333333, v.getCurrentTextColor());
    }

    @Test
    public void quickPopupBindsAndDismissesOnDestroy() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        QuickPopup p = new QuickPopup() {};
        p.bindContentView(new View(a));
        // The window is read from the field popupWindow and shown by the test itself; only its
        // dismissal by onDestroy is under test.
        PopupWindow w = ReflectionHelpers.getField(p, "popupWindow");
        w.showAtLocation(a.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        assertTrue(w.isShowing());
        p.onDestroy();
        assertFalse(w.isShowing());
    }

    @Test
    public void serversPersistDeduplicateAndTrackCurrent() {
        // addServer returns the stored entry: adding the same values again gives back the first
        // entry instead of adding a second.
        addServer(new ServerInfo("1.2.3.4", "pw", "n1", true));
        addServer(new ServerInfo("5.6.7.8", "pw2", null, false));
        ServerInfo dup = addServer(new ServerInfo("1.2.3.4", "pw", "n1", true));
        assertSame(serverList.get(0), dup);
        assertEquals(2, serverList.size());
        SharedPreferences prefs = MessagesController.getGlobalMainSettings();
        prefs.edit().putString("server_ip", "1.2.3.4").putString("server_pass", "pw").putBoolean("server_check", true).commit();
        serverList.clear();
        // The in-memory list was just cleared, so both entries must come back from storage in the
        // order they were added.
        loadServerList();
        assertEquals(2, serverList.size());
        assertEquals("5.6.7.8", serverList.get(1).address);
        assertSame(serverList.get(0), currentServer);
        // Deleting the current server clears currentServer and writes an empty address and a false
        // check flag.
        deleteServer(currentServer);
        assertNull(currentServer);
        assertEquals("", prefs.getString("server_ip", null));
        assertFalse(prefs.getBoolean("server_check", true));
    }
}
