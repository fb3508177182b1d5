package org.fenberex.dialmyapp.util;

import java.util.Arrays;
import java.util.List;

public final class KnownLocales {

    /**
     * Right-to-left language codes as the config's "locale" names them. Arrays.asList answers
     * contains(null) with false, so a missing locale is simply not right-to-left.
     */
    public static final List<String> listRtlLocales = Arrays.asList("ar", "fa", "he", "iw", "ur");

    private KnownLocales() {
    }
}
