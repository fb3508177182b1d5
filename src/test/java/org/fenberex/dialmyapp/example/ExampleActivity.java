/*
 * Hosts both fragments inside one test-source activity, as a host app would. It gives each
 * fragment the intent's extras as arguments. It also acts as both listeners: enabling opens the
 * system location settings, and sending shows the address, number and coordinates in a toast that
 * tests read back.
 */
package org.fenberex.dialmyapp.example;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;

import org.fenberex.dialmyapp.fragments.DialogFragmentNoLocationAccess;
import org.fenberex.dialmyapp.fragments.FragmentEditAddress;

/**
 * Example host: shows the address form and the no-location dialog, each with a copy of the
 * intent's extras (FragmentEditAddress.ARG_* and the ARG_BUNDLE_CONFIG bundle) as arguments.
 */
public class ExampleActivity extends FragmentActivity implements
        DialogFragmentNoLocationAccess.DialogFragmentNoLocationAccessListener,
        FragmentEditAddress.FragmentEditAddressListener {

    /**
     * The dialog is shown under this tag, and tests find it by the same tag; it is gone once
     * dismissed.
     */
    public static final String DIALOG_TAG = "no-location-access";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        FragmentEditAddress editAddress = new FragmentEditAddress();
        // Each fragment gets its own Bundle, not the intent's extras object. With no extras the
        // arguments stay null, which is the case the defaults tests cover.
        editAddress.setArguments(extras == null ? null : new Bundle(extras));
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, editAddress)
                .commit();

        DialogFragmentNoLocationAccess dialog = new DialogFragmentNoLocationAccess();
        dialog.setArguments(extras == null ? null : new Bundle(extras));
        // The dialog is added through the same fragment manager, so it sits beside the address
        // form rather than inside it.
        dialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    @Override
    public void enableGPS() {
        // DialogFragmentNoLocationAccessTest expects exactly this action after the enable button
        // is pressed.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void sendPosition(String address, String number, LatLng coordinates) {
        // The toast has three lines. For example, "Elm St 7", "7b" and (51.5, -0.125) give "Elm St
        // 7\n7b\n51.5, -0.125".
        Toast.makeText(this, address + "\n" + number + "\n"
                + coordinates.latitude + ", " + coordinates.longitude, Toast.LENGTH_LONG).show();
    }
}
