package org.fenberex.dialmyapp.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public final class StringsUtil {

    private StringsUtil() {
    }

    /**
     * Returns the string as the resources of the given locale hold it, whatever the device's own
     * locale is. The context's own configuration is not changed.
     */
    public static String getStringByLocale(Context context, int resId, String locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(locale));
        return context.createConfigurationContext(configuration).getString(resId);
    }
}
