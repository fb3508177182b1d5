/*
 * Gives both fragment tests one way to start ExampleActivity with chosen extras. It also gives
 * them one config bundle that sets every colour and size key, so each assertion can trace a view
 * back to its key.
 */
package org.fenberex.dialmyapp.fragments;

import android.content.Intent;
import android.os.Bundle;

import org.fenberex.dialmyapp.example.ExampleActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the example host as a host app would, and the config both fragments read. */
final class ExampleHost {

    private ExampleHost() {
    }

    /**
     * Extras are added only when given. start(null) leaves the intent with no extras, so getExtras
     * returns null and both fragments get null arguments.
     */
    static ExampleActivity start(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() drives the activity through create, start, resume and visible, so both fragment
        // transactions and the dialog are in place when this returns.
        return Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
    }

    /** Every colour and size key of both fragments, locale "ar", and no text keys. */
    static Bundle config() {
        // Each colour is distinct, so a wrong key-to-view mapping shows up as a mismatched value.
        Bundle config = new Bundle();
        // "ar" selects the Arabic resource texts and is in KnownLocales.listRtlLocales;
        // FragmentEditAddressTest expects the street label to be right-aligned under it.
        config.putString("locale", "ar");
        config.putString("map-popup-title-background", "#101010");
        config.putString("map-popup-title-color", "#202020");
        // Sizes are stored as ints and read by the tests as dp.
        config.putInt("map-popup-title-size", 30);
        config.putString("map-popup-text-background", "#303030");
        config.putString("map-popup-text-color", "#404040");
        config.putInt("map-popup-text-size", 14);
        config.putString("map-popup-hor-line-color", "#505050");
        config.putString("map-popup-ver-line-color", "#606060");
        config.putString("map-popup-button-cancel-background", "#707070");
        config.putString("map-popup-button-cancel-color", "#808080");
        config.putInt("map-popup-button-cancel-size", 16);
        config.putString("map-popup-button-enable-background", "#909090");
        config.putString("map-popup-button-enable-color", "#A0A0A0");
        config.putInt("map-popup-button-enable-size", 18);
        // The start and end colours make the send button's gradient; when pressed, their order is
        // swapped.
        config.putString("map-button-start-color", "#B0B0B0");
        config.putString("map-button-end-color", "#C0C0C0");
        // The border width is the only float in the config.
        config.putFloat("map-button-border-width", 3f);
        config.putString("map-button-border-color", "#D0D0D0");
        config.putString("map-button-text-color", "#E0E0E0");
        // The map-edit keys style the address form: its background, then the label and field text
        // colours.
        config.putString("map-edit-background", "#112233");
        config.putString("map-edit-street-text-color", "#223344");
        config.putString("map-edit-street-edittext-color", "#334455");
        config.putString("map-edit-number-text-color", "#445566");
        config.putString("map-edit-number-edittext-color", "#556677");
        return config;
    }
}
