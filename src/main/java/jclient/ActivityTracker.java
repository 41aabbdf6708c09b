package jclient;

import feature.selector.UserActivity;

/**
 * The user's last activity of each kind in this session, with its time.
 */
public class ActivityTracker {
    private final java.util.Map<UserActivity, Long> last = new java.util.EnumMap<UserActivity, Long>(UserActivity.class);

    public synchronized void record(UserActivity activity) {
        last.put(activity, Long.valueOf(System.currentTimeMillis()));
    }

}
