/*
 * Schedules a single daemon-timer shutdown of the client at the log-off time held in the system
 * settings. reschedule() cancels any pending timer, reads and parses the setting, then sets the
 * next firing for today or, when that moment has passed, for tomorrow. The timer fires once, so
 * reschedule() must be called again after a setting changes.
 */
package jclient;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import feature.configure.data_holders.LogoffTime;

import jutils.Log;

/**
 * Logs the session off every day at the time set in the system settings ("hh:mm,AM|PM").
 */
public class AutoLogoff {
    private final TradingClient client;
    private Timer timer;

    public AutoLogoff(TradingClient client) {
        this.client = client;
    }

    /** Drops the pending log-off and schedules the next one from the current setting. */
    public synchronized void reschedule() {
        // Cancelling first means a changed or cleared setting never leaves an older log-off
        // pending.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        belvalio.Settings settings = client.getSettings();
        String value = settings == null || settings.getSystem() == null ? null : settings.getSystem().getAutoLogoffTime();
        if (Log.isEmpty(value)) {
            return;
        }
        LogoffTime time = LogoffTime.parse(value);
        Calendar at = Calendar.getInstance();
        try {
            // The "hh" part is taken mod 12, then 12 is added for PM: "07:45" PM gives 7 + 12 =
            // 19, "12:30" PM gives 0 + 12 = 12, and "12:30" AM gives 0.
            int hour = Integer.parseInt(time.getTimeText().substring(0, 2)) % 12 + (time.isAm() ? 0 : 12);
            at.set(Calendar.HOUR_OF_DAY, hour);
            at.set(Calendar.MINUTE, Integer.parseInt(time.getTimeText().substring(3, 5)));
        } catch (NumberFormatException e) {
            Log.error("bad auto logoff time " + value);
            return;
        }
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // A time at or before now (for example 09:00 when it is already 10:00) moves to the same
        // time tomorrow.
        if (at.getTimeInMillis() <= System.currentTimeMillis()) {
            at.add(Calendar.DATE, 1);
        }
        // A daemon timer thread does not keep the JVM alive on its own.
        timer = new Timer("AutoLogoff", true);
        timer.schedule(new TimerTask() {
            public void run() {
                Log.info("auto logoff");
                client.shutdown(true);
            }
        }, at.getTime());
    }
}
