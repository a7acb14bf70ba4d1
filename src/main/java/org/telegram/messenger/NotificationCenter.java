/*
 * Routes notifications by integer id. Observers register for an id on one center, and posting that
 * id calls each of them with the arguments and the center's account. There is one global center,
 * plus one per account made on first request.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Delivers each posted notification synchronously to the observers of its id.
 */
public class NotificationCenter {

    public static final int needSetDayNightTheme = 1;
    public static final int updateDialogsTheme = 2;

    /**
     * The global center reports account -1 to its observers.
     */
    private static final NotificationCenter globalInstance = new NotificationCenter(-1);
    private static final SparseArray<NotificationCenter> instances = new SparseArray<>();

    private final int currentAccount;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public static NotificationCenter getGlobalInstance() {
        return globalInstance;
    }

    /**
     * Synchronized so that two threads asking for the same new account get the same center.
     */
    public static synchronized NotificationCenter getInstance(int account) {
        NotificationCenter center = instances.get(account);
        if (center == null) {
            center = new NotificationCenter(account);
            instances.put(account, center);
        }
        return center;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            observers.put(id, list = new ArrayList<>());
        }
        // Registering the same observer twice for one id has no further effect, so it is called
        // once per post.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            return;
        }
        // Iterates a copy, so an observer may add or remove observers while being notified without
        // disturbing this delivery.
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
            observer.didReceivedNotification(id, currentAccount, args);
        }
    }
}
