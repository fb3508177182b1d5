package org.fenberex.dialmyapp.app;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.fenberex.dialmyapp.deliveryphonenumber.DeliveryPhoneNumberManager;

/**
 * The app class: creates its subsystems and keeps them by name. A subsystem whose
 * NEED_TO_BE_START is false is registered but not started.
 */
public class BaseApplication extends Application {

    private final Map<String, ValueReportingSubsystem> subsystems = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ValueReportingSubsystem deliveryPhoneNumberManager = new DeliveryPhoneNumberManager(this);
        subsystems.put(deliveryPhoneNumberManager.getName(), deliveryPhoneNumberManager);
    }

    public ValueReportingSubsystem getSubsystem(String name) {
        return subsystems.get(name);
    }
}
