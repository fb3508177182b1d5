/*
 * Lets the user correct the street address and house number for a map position before it is sent.
 * The fragment arguments prefill the two edit fields and carry the latitude and longitude. They
 * may also hold a style bundle that sets colors, label texts and the send button's gradient
 * background, with locale-based fallbacks for missing texts. Tapping the send button reads both
 * fields and hands them, with the stored coordinates, to the host activity through
 * FragmentEditAddressListener, which onAttach takes from the activity.
 */
package org.fenberex.dialmyapp.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

import org.fenberex.dialmyapp.ui.MapsButtonBackgroundCreator;
import org.fenberex.dialmyapp.util.KnownLocales;
import org.fenberex.dialmyapp.util.StringsUtil;
import org.fenberex.dialmyapp.webview.R;

public class FragmentEditAddress extends Fragment implements View.OnClickListener {

    /**
     * Key of the nested style bundle; DialogFragmentNoLocationAccess reads the same key string.
     */
    public static final String ARG_BUNDLE_CONFIG = "ARG_BUNDLE_CONFIG";
    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_CITY = "ARG_CITY";
    public static final String ARG_NUMBER = "ARG_NUMBER";
    public static final String ARG_LAT = "ARG_LAT";
    public static final String ARG_LONG = "ARG_LONG";

    /**
     * The EDITTEXT colors set the typed text and the TEXT colors set the labels; Color.parseColor
     * accepts this #AARRGGBB form.
     */
    public static final String EDIT_ADDRESS_NUMBER_EDITTEXT_COLOR = "#ff000000";
    public static final String EDIT_ADDRESS_NUMBER_TEXT_COLOR = "#ffffffff";
    public static final String EDIT_ADDRESS_ADDRESS_EDITTEXT_COLOR = "#ff000000";
    public static final String EDIT_ADDRESS_ADDRESS_TEXT_COLOR = "#ffffffff";
    /**
     * Root background used only when no style bundle is given.
     */
    public static final String EDIT_ADDRESS_BACKGROUND_DEFAULT_VALUE = "#aaaaaa";

    private Button buttonSendLocation;
    private EditText editTextAddress;
    private EditText editTextNumber;

    /**
     * Copied from the arguments in onViewCreated and sent unchanged on click; editing the address
     * does not change them.
     */
    private double lat;
    private double longitude;

    /**
     * Host activity, cast in onAttach; the cast throws ClassCastException if the activity does not
     * implement FragmentEditAddressListener.
     */
    private FragmentEditAddressListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (FragmentEditAddressListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dma_fragment_edit_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout relativeLayoutRoot = view.findViewById(R.id.fragment_edit_address_root);
        TextView textViewStreet = view.findViewById(R.id.fragment_edit_address_textview_street);
        editTextAddress = view.findViewById(R.id.fragment_edit_address_edittext_address);
        // SRC_ATOP paints white over the opaque pixels of the field's background drawable and
        // keeps its shape.
        editTextAddress.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        TextView textViewNumber = view.findViewById(R.id.fragment_edit_address_textview_number);
        editTextNumber = view.findViewById(R.id.fragment_edit_address_edittext_number);
        editTextNumber.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // These defaults survive only when there is no style bundle; the texts and the button
        // background stay null unless the bundle supplies them.
        String streetText = null;
        String addressTextColor = EDIT_ADDRESS_ADDRESS_TEXT_COLOR;
        String addressEditTextColor = EDIT_ADDRESS_ADDRESS_EDITTEXT_COLOR;
        String numberText = null;
        String numberTextColor = EDIT_ADDRESS_NUMBER_TEXT_COLOR;
        String numberEditTextColor = EDIT_ADDRESS_NUMBER_EDITTEXT_COLOR;
        StateListDrawable mapsButtonBackground = null;
        String buttonSendLocationTextColor = "#FFFFFF";
        String sendLocationText = null;
        String backgroundColor = EDIT_ADDRESS_BACKGROUND_DEFAULT_VALUE;
        String locale = null;

        if (getArguments() != null) {
            String address = getArguments().getString(ARG_ADDRESS);
            String city = getArguments().getString(ARG_CITY);
            String number = getArguments().getString(ARG_NUMBER);

            // A missing part is left out rather than shown as the text "null". For example,
            // address "Main St" without a city gives "Main St".
            editTextAddress.setText(address == null ? city : city == null ? address : address + ", " + city);
            editTextNumber.setText(number);

            // getDouble returns 0.0 for an absent key, so missing coordinates become 0,0.
            lat = getArguments().getDouble(ARG_LAT);
            longitude = getArguments().getDouble(ARG_LONG);


            Bundle bundle = getArguments().getBundle(ARG_BUNDLE_CONFIG);

            // With a bundle present, every value is read from it and replaces the default, so each
            // color key must be present because its value goes straight to Color.parseColor.
            if (bundle != null) {
                locale = bundle.getString("locale");

                // button with gradient and stroke

                String mapsStartColor = bundle.getString("map-button-start-color");
                String mapsEndColor = bundle.getString("map-button-end-color");
                // An absent width key reads as 0.
                float mapsStrokeWidth = bundle.getFloat("map-button-border-width");
                String mapsBorderColor = bundle.getString("map-button-border-color");

                buttonSendLocationTextColor = bundle.getString("map-button-text-color");

                // Built only when a bundle exists; otherwise it stays null and the button keeps
                // the background from its layout.
                mapsButtonBackground = MapsButtonBackgroundCreator.getMapsButtonBackground(mapsStrokeWidth, mapsBorderColor, mapsStartColor, mapsEndColor);

                sendLocationText = bundle.getString("map-button-text-send");
                // A text from the bundle wins; otherwise the string resource in the given locale
                // is used, and with no locale the text stays null.
                if (sendLocationText == null && locale != null) {
                    sendLocationText = StringsUtil.getStringByLocale(getActivity(),
                            R.string.activity_maps_send_position, locale);
                }

                backgroundColor = bundle.getString("map-edit-background");

                streetText = bundle.getString("map-edit-street-text");
                if (streetText == null && locale != null) {
                    streetText = StringsUtil.getStringByLocale(getActivity(),
                            R.string.fragment_edit_address_street, locale);
                }

                addressTextColor = bundle.getString("map-edit-street-text-color");
                addressEditTextColor = bundle.getString("map-edit-street-edittext-color");

                numberText = bundle.getString("map-edit-number-text");
                if (numberText == null && locale != null) {
                    numberText = StringsUtil.getStringByLocale(getActivity(),
                            R.string.fragment_edit_address_number, locale);
                }
                numberTextColor = bundle.getString("map-edit-number-text-color");
                numberEditTextColor = bundle.getString("map-edit-number-edittext-color");
            }
        }

        relativeLayoutRoot.setBackgroundColor(Color.parseColor(backgroundColor));
        textViewStreet.setText(streetText);
        textViewStreet.setTextColor(Color.parseColor(addressTextColor));
        // Right-aligns the street label for locales in the RTL list; the number label keeps the
        // layout's gravity.
        if (KnownLocales.listRtlLocales.contains(locale)) {
            textViewStreet.setGravity(Gravity.RIGHT);
        }

        editTextAddress.setTextColor(Color.parseColor(addressEditTextColor));

        textViewNumber.setText(numberText);
        textViewNumber.setTextColor(Color.parseColor(numberTextColor));

        editTextNumber.setTextColor(Color.parseColor(numberEditTextColor));

        buttonSendLocation = view.findViewById(R.id.fragment_edit_address_send_location);
        // The fragment itself handles clicks, and only this button is given it as listener.
        buttonSendLocation.setOnClickListener(this);
        if (mapsButtonBackground != null) {
            buttonSendLocation.setBackgroundDrawable(mapsButtonBackground);
        }
        buttonSendLocation.setTextColor(Color.parseColor(buttonSendLocationTextColor));
        buttonSendLocation.setText(sendLocationText);
    }

    @Override
    public void onClick(View v) {

        // A null Editable becomes a null string rather than the text "null".
        String address = editTextAddress.getText() == null ? null : editTextAddress.getText().toString();
        String number = editTextNumber.getText() == null ? null : editTextNumber.getText().toString();

        // The address and number are passed as typed, with no trimming or validation.
        LatLng coordinates = new LatLng(lat, longitude);

        // Relies on onAttach having run, because the listener is the host activity.
        listener.sendPosition(address, number, coordinates);

    }

    /**
     * Implemented by the host activity to receive the corrected address, number and coordinates.
     */
    public interface FragmentEditAddressListener {
        void sendPosition(String address, String number, LatLng coordinates);
    }
}
