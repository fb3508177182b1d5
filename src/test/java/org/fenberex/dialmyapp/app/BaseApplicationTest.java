/*
 * Tests run under Robolectric, with the app built from its manifest. The first test checks that
 * the app registers the delivery phone number manager and that an update with nothing sent stores
 * nothing. The other test uses the small Reporter subclass to walk ValueReportingSubsystem.update
 * through each outcome in turn: no value, a refused send, a thrown exception, a success, and a
 * repeat within the period. A refused or failed send leaves no send time stored, so the next
 * update tries again at once.
 */
package org.fenberex.dialmyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.fenberex.dialmyapp.deliveryphonenumber.DeliveryPhoneNumberManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void appRegistersTheDeliveryPhoneNumberManager() {
        // The cast holds only while the manifest names BaseApplication; Robolectric has already
        // run its onCreate, so the subsystem map is filled.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The map is keyed by getName(), so finding the manager under NAME also shows its
        // SharedPreferences file carries that name.
        ValueReportingSubsystem manager = app.getSubsystem(DeliveryPhoneNumberManager.NAME);

        assertTrue(manager instanceof DeliveryPhoneNumberManager);
        assertFalse(manager.update());
        // Only a successful send writes the time, so after a false update the manager's
        // preferences file must hold no keys.
        assertTrue(app.getSharedPreferences(DeliveryPhoneNumberManager.NAME, Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(ValueReportingSubsystem.DEFAULT_NEED_TO_UPDATE_PERIOD,
                DeliveryPhoneNumberManager.getDefaultNeedToUpdatePeriod(app));
    }

    /** Reports value; doSend answers with result, or throws it when it is an exception. */
    private static class Reporter extends ValueReportingSubsystem {
        Object value;
        Object result;
        int sends;

        Reporter(Context app) {
            // "Reporter" becomes both the preferences file name and the log tag, and "test value"
            // goes into the log message.
            super(app, "Reporter", "test value");
        }

        @Override
        protected Long getDefaultUpdatePeriod() {
            return DEFAULT_NEED_TO_UPDATE_PERIOD;
        }

        @Override
        protected Object wantToSend() {
            return value;
        }

        @Override
        protected boolean doSend(Object wantToSend) throws Exception {
            sends++;
            if (result instanceof Exception) {
                throw (Exception) result;
            }
            // A null result would fail while unboxing; update catches that exception like any
            // other.
            return (Boolean) result;
        }
    }

    @Test
    public void updateSendsOncePerPeriodAndRetriesFailedSends() {
        Reporter reporter = new Reporter(RuntimeEnvironment.getApplication());
        // With no value, update returns false before doSend is ever reached.
        assertFalse(reporter.update());
        assertEquals(0, reporter.sends);

        reporter.value = "42";
        reporter.result = false;
        // A false answer stores no send time, so the next call is not held back by the period.
        assertFalse(reporter.update());
        reporter.result = new IllegalStateException("offline");
        assertFalse(reporter.update());
        assertEquals(2, reporter.sends);
        // The exception is logged under the subsystem name, as "Could not send test value".
        assertTrue(ShadowLog.getLogsForTag("Reporter").get(0).msg.contains("test value"));

        reporter.result = true;
        // Success stores the current time. The next call falls inside the one-hour period and
        // returns false without calling doSend, so sends stays at 3.
        assertTrue(reporter.update());
        assertFalse(reporter.update());
        assertEquals(3, reporter.sends);
    }
}
