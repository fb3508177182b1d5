/*
 * Configures one reporting subsystem on top of ValueReportingSubsystem. The constructor hands the
 * base the name NAME and the label "delivery phone", and getDefaultUpdatePeriod reports a period
 * of one day.
 */
package org.fenberex.dialmyapp.deliveryphonenumber;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.ValueReportingSubsystem;

public class DeliveryPhoneNumberManager extends ValueReportingSubsystem {
    public static final String NAME = "DeliveryPhoneNumberManager";
    /**
     * One day in milliseconds, 86,400,000, returned by getDefaultUpdatePeriod.
     */
    public static final Long DEFAULT_UPDATE_PERIOD = TimeUnit.DAYS.toMillis(1);
    public static final Long NEW_UPDATE_PERIOD = TimeUnit.DAYS.toMillis(7);
    public static final boolean NEED_TO_BE_START = false;

    public static final String DELIVERY_PHONE_NUMBER_WAS_DONE_KEY = "delivery_phone_number_was_done";

    public DeliveryPhoneNumberManager(Context app) {
        super(app, NAME, "delivery phone");
    }

    @Override
    protected Long getDefaultUpdatePeriod() {
        return DEFAULT_UPDATE_PERIOD;
    }

    /**
     * Does not read app; it returns DEFAULT_NEED_TO_UPDATE_PERIOD, which this class does not
     * declare and so gets from its supertype.
     */
    public static Long getDefaultNeedToUpdatePeriod(BaseApplication app) {
        return DEFAULT_NEED_TO_UPDATE_PERIOD;
    }

    @Override
    protected boolean doSend(Object wantToSend) throws Exception {
        return false;
    }

    @Override
    protected Object wantToSend() {
        return null;
    }
}
