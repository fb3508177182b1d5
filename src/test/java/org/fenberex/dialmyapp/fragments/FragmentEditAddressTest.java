/*
 * Checks the address form as ExampleActivity shows it. The extras fill the address and number
 * fields, and the config styles the form in the "ar" locale. Sending hands the host the edited
 * texts along with the coordinates from the extras. Without a config, the form keeps its defaults
 * and the layout's button.
 */
package org.fenberex.dialmyapp.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.fenberex.dialmyapp.example.ExampleActivity;
import org.fenberex.dialmyapp.webview.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentEditAddressTest {

    /**
     * Sets the address, city, number and coordinates. The city is the one extra a test removes.
     */
    private static Bundle addressExtras() {
        Bundle extras = new Bundle();
        extras.putString(FragmentEditAddress.ARG_ADDRESS, "Main St 1");
        extras.putString(FragmentEditAddress.ARG_CITY, "Springfield");
        extras.putString(FragmentEditAddress.ARG_NUMBER, "12");
        extras.putDouble(FragmentEditAddress.ARG_LAT, 51.5);
        extras.putDouble(FragmentEditAddress.ARG_LONG, -0.125);
        return extras;
    }

    private static int backgroundColour(ExampleActivity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.fragment_edit_address_root).getBackground()).getColor();
    }

    private static boolean streetRightAligned(TextView street) {
        // Masking keeps only the horizontal part of the gravity; Gravity.RIGHT means absolute
        // right, not end.
        return (street.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
    }

    @Test
    public void configBundleGivesLookAndLocaleTexts() {
        Bundle extras = addressExtras();
        extras.putBundle(FragmentEditAddress.ARG_BUNDLE_CONFIG, ExampleHost.config());
        ExampleActivity activity = ExampleHost.start(extras);

        EditText address = activity.findViewById(R.id.fragment_edit_address_edittext_address);
        EditText number = activity.findViewById(R.id.fragment_edit_address_edittext_number);
        TextView street = activity.findViewById(R.id.fragment_edit_address_textview_street);
        TextView numberLabel = activity.findViewById(R.id.fragment_edit_address_textview_number);
        Button send = activity.findViewById(R.id.fragment_edit_address_send_location);
        // The address field shows the address and city joined with ", ".
        assertEquals("Main St 1, Springfield", address.getText().toString());
        assertEquals("12", number.getText().toString());
        // The street and number labels and the send text come from the "ar" resources, since the
        // config has no text keys.
        assertEquals("الشارع", street.getText().toString());
        assertEquals("الرقم", numberLabel.getText().toString());
        assertEquals("إرسال الموقع", send.getText().toString());
        assertTrue(streetRightAligned(street));
        // Button colour keys in the config replace the layout's background with a state list.
        assertTrue(send.getBackground() instanceof StateListDrawable);
        int start = Color.parseColor("#B0B0B0");
        int end = Color.parseColor("#C0C0C0");
        // When not pressed, the gradient runs from start to end: #B0B0B0 at the top and #C0C0C0 at
        // the bottom.
        assertArrayEquals(new int[]{start, end}, ((GradientDrawable) send.getBackground().getCurrent()).getColors());
        // Pressing changes the drawable state, so getCurrent switches to the reversed gradient.
        send.setPressed(true);
        assertArrayEquals(new int[]{end, start}, ((GradientDrawable) send.getBackground().getCurrent()).getColors());
        assertEquals(Color.parseColor("#112233"), backgroundColour(activity));
        assertEquals(Color.parseColor("#223344"), street.getCurrentTextColor());
        assertEquals(Color.parseColor("#334455"), address.getCurrentTextColor());
        assertEquals(Color.parseColor("#E0E0E0"), send.getCurrentTextColor());
    }

    @Test
    public void sendHandsTheHostTheEditedTextsAndTheGivenCoordinates() {
        ExampleActivity activity = ExampleHost.start(addressExtras());
        ((EditText) activity.findViewById(R.id.fragment_edit_address_edittext_address)).setText("Elm St 7");
        ((EditText) activity.findViewById(R.id.fragment_edit_address_edittext_number)).setText("7b");

        activity.findViewById(R.id.fragment_edit_address_send_location).performClick();

        // The toast carries the edited texts, not the extras, while the coordinates are still 51.5
        // and -0.125 from the extras.
        assertEquals("Elm St 7\n7b\n51.5, -0.125", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingCityIsLeftOutOfTheAddressThatIsSent() {
        Bundle extras = addressExtras();
        // Without a city, the address is sent as "Main St 1" with no trailing ", ".
        extras.remove(FragmentEditAddress.ARG_CITY);
        ExampleActivity activity = ExampleHost.start(extras);

        activity.findViewById(R.id.fragment_edit_address_send_location).performClick();

        assertEquals("Main St 1\n12\n51.5, -0.125", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutConfigDefaultsAndTheLayoutsButtonStay() {
        // With no config the form uses its DEFAULT constants. The button keeps the layout's white
        // text and its non-state-list background, and the street label is not right-aligned.
        ExampleActivity activity = ExampleHost.start(addressExtras());

        TextView street = activity.findViewById(R.id.fragment_edit_address_textview_street);
        Button send = activity.findViewById(R.id.fragment_edit_address_send_location);
        assertEquals(Color.parseColor(FragmentEditAddress.EDIT_ADDRESS_BACKGROUND_DEFAULT_VALUE), backgroundColour(activity));
        assertEquals(Color.parseColor(FragmentEditAddress.EDIT_ADDRESS_ADDRESS_TEXT_COLOR), street.getCurrentTextColor());
        assertEquals(Color.WHITE, send.getCurrentTextColor());
        assertFalse(streetRightAligned(street));
        assertFalse(send.getBackground() instanceof StateListDrawable);
    }
}
