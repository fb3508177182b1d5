package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.concurrent.TimeUnit;

/**
 * A subsystem that reports one value at most once per update period. The time of the last
 * successful send is kept in the app's SharedPreferences named after the subsystem.
 */
public abstract class ValueReportingSubsystem {
    /**
     * One hour in milliseconds.
     */
    public static final Long DEFAULT_NEED_TO_UPDATE_PERIOD = TimeUnit.HOURS.toMillis(1);

    private static final String LAST_SEND_TIME_KEY = "last_send_time";

    private final SharedPreferences preferences;
    private final String name;
    private final String valueName;

    public ValueReportingSubsystem(Context app, String name, String valueName) {
        this.preferences = app.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.name = name;
        this.valueName = valueName;
    }

    protected abstract Long getDefaultUpdatePeriod();

    /**
     * The value to report, or null when there is nothing to report.
     */
    protected abstract Object wantToSend();

    protected abstract boolean doSend(Object wantToSend) throws Exception;

    public String getName() {
        return name;
    }

    /**
     * Sends the value once the update period has passed since the last successful send.
     * Returns true only when a value was sent.
     */
    public boolean update() {
        long now = System.currentTimeMillis();
        if (preferences.contains(LAST_SEND_TIME_KEY)
                && now - preferences.getLong(LAST_SEND_TIME_KEY, 0) < getDefaultUpdatePeriod()) {
            return false;
        }
        Object value = wantToSend();
        if (value == null) {
            return false;
        }
        try {
            if (!doSend(value)) {
                return false;
            }
        } catch (Exception e) {
            Log.e(name, "Could not send " + valueName, e);
            return false;
        }
        preferences.edit().putLong(LAST_SEND_TIME_KEY, now).apply();
        return true;
    }
}
