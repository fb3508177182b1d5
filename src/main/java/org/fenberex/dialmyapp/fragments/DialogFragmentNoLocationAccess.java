/*
 * Shows a title-less dialog telling the user that location access is off, with a cancel button and
 * an enable button. onViewCreated styles every view from an optional "ARG_BUNDLE_CONFIG" bundle in
 * the fragment arguments. It uses the class defaults when that bundle is absent, and
 * locale-specific string resources when a text is missing. Both buttons cancel the dialog, and the
 * enable button then calls enableGPS on the host activity that onAttach stores as the listener, so
 * the host must implement DialogFragmentNoLocationAccessListener.
 */
package org.fenberex.dialmyapp.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.fenberex.dialmyapp.util.StringsUtil;
import org.fenberex.dialmyapp.webview.R;

public class DialogFragmentNoLocationAccess extends DialogFragment {

    /**
     * Text size in dip for the title, the body and both buttons whenever no config bundle is
     * supplied.
     */
    public static final int DEFAULT_SIZE = 22;
    /**
     * These colors are strings for Color.parseColor, which accepts #RRGGBB as well as #AARRGGBB.
     */
    public static final String DEFAULT_TITLE_BACKGROUND = "#EBEBEB";
    public static final String DEFAULT_TEXT_BACKGROUND = "#FFFFFF";
    public static final String DEFAULT_BUTTONS_BACKGROUND = "#FFFFFF";
    public static final String DEFAULT_TITLE_TEXT_COLOR = "#2D80C2";
    public static final String DEFAULT_TEXT_COLOR = "#E7E7E7";
    public static final String DEFAULT_BUTTON_ENABLE_COLOR = "#1F1F1F";
    public static final String DEFAULT_BUTTON_CANCEL_COLOR = "#7F7F7F";
    public static final String DEFAULT_HORIZONTAL_LINE_COLOR = "#F1B520";
    public static final String DEFAULT_VERTICAL_LINE_COLOR = "#AAAAAA";
    /**
     * Pressed-state background for both buttons; unlike the other colors, no bundle key overrides
     * it.
     */
    public static final String DEFAULT_BUTTONS_BACKGROUND_CLICKED = "#AAAAAA";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and its container attaches
        // it.
        return inflater.inflate(R.layout.dma_fragment_dialog_no_location_access, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays null unless the config bundle supplies it; with a null locale no localized
        // fallback is looked up, so any text missing from the bundle stays null.
        String locale = null;

        String titleBackground = DEFAULT_TITLE_BACKGROUND;
        String titleText = null;
        int titleSize = DEFAULT_SIZE;
        String titleColor = DEFAULT_TITLE_TEXT_COLOR;

        String textBackground = DEFAULT_TEXT_BACKGROUND;
        String needAccessToLocationText = null;
        int textSize = DEFAULT_SIZE;
        String textColor = DEFAULT_TEXT_COLOR;

        String buttonsHorizontalLineColor = DEFAULT_HORIZONTAL_LINE_COLOR;
        String buttonsVerticalLineColor = DEFAULT_VERTICAL_LINE_COLOR;
        String mapProfile = null;

        String buttonCancelText = null;
        String buttonCancelBackground = DEFAULT_BUTTONS_BACKGROUND;
        int buttonCancelTextSize = DEFAULT_SIZE;
        String buttonCancelTextColor = DEFAULT_BUTTON_CANCEL_COLOR;

        String buttonEnableText = null;
        String buttonEnableBackground = DEFAULT_BUTTONS_BACKGROUND;
        int buttonEnableTextSize = DEFAULT_SIZE;
        String buttonEnableTextColor = DEFAULT_BUTTON_ENABLE_COLOR;


        // The defaults above apply only when no config bundle exists. Once it does, every setting
        // below is replaced by its lookup: a missing size key reads as 0, and each color key must
        // be present because its value goes straight to Color.parseColor.
        if (getArguments() != null && getArguments().getBundle("ARG_BUNDLE_CONFIG") != null) {
            Bundle bundle = getArguments().getBundle("ARG_BUNDLE_CONFIG");

            locale = bundle.getString("locale");
            mapProfile = bundle.getString("map-profile");
            titleBackground = bundle.getString("map-popup-title-background");
            titleColor = bundle.getString("map-popup-title-color");
            titleSize = bundle.getInt("map-popup-title-size");
            textBackground = bundle.getString("map-popup-text-background");
            textColor = bundle.getString("map-popup-text-color");
            textSize = bundle.getInt("map-popup-text-size");
            buttonsHorizontalLineColor = bundle.getString("map-popup-hor-line-color");
            buttonsVerticalLineColor = bundle.getString("map-popup-ver-line-color");

            buttonCancelText = bundle.getString("map-popup-button-cancel-text");
            // A text from the bundle wins; otherwise the string resource is resolved in the given
            // locale, so a bundle with a locale but no cancel text still gets the localized cancel
            // label.
            if (buttonCancelText == null && locale != null) {
                buttonCancelText = StringsUtil.getStringByLocale(getActivity(),
                        R.string.fragment_dialog_no_location_access_cancel, locale);
            }

            buttonCancelBackground = bundle.getString("map-popup-button-cancel-background");
            buttonCancelTextColor = bundle.getString("map-popup-button-cancel-color");
            buttonCancelTextSize = bundle.getInt("map-popup-button-cancel-size");

            buttonEnableText = bundle.getString("map-popup-button-enable-text");
            if (buttonEnableText == null && locale != null) {
                buttonEnableText = StringsUtil.getStringByLocale(getActivity(),
                        R.string.fragment_dialog_no_location_access_enable, locale);
            }

            buttonEnableBackground = bundle.getString("map-popup-button-enable-background");
            buttonEnableTextColor = bundle.getString("map-popup-button-enable-color");
            buttonEnableTextSize = bundle.getInt("map-popup-button-enable-size");

            needAccessToLocationText = bundle.getString("map-popup-need-access-to-loc-text");
            if (needAccessToLocationText == null && locale != null) {
                needAccessToLocationText = StringsUtil.getStringByLocale(getActivity(),
                        R.string.fragment_dialog_no_location_access_text, locale);
            }

            // The title comes from the loc-access-disabled text key rather than a title key, with
            // the same locale fallback.
            titleText = bundle.getString("map-popup-loc-access-disabled-text");
            if (titleText == null && locale != null) {
                titleText = StringsUtil.getStringByLocale(getActivity(),
                        R.string.fragment_dialog_no_location_access_title, locale);
            }
        }

        if (mapProfile == null) {
            getString(R.string.app_name);
        }

        LinearLayout titleWrapper = view.findViewById(R.id.fragment_dialog_no_location_access_title_wrapper);
        titleWrapper.setBackgroundColor(Color.parseColor(titleBackground));

        TextView titleTextView = view.findViewById(R.id.fragment_dialog_no_location_access_title);
        // Sizes are applied in dip, so a size of 22 scales with screen density and not with the
        // user's font scale.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        titleTextView.setTextColor(Color.parseColor(titleColor));
        titleTextView.setText(titleText);

        LinearLayout textWrapper = view.findViewById(R.id.fragment_dialog_no_location_access_text_wrapper);
        textWrapper.setBackgroundColor(Color.parseColor(textBackground));

        TextView textTextView = view.findViewById(R.id.fragment_dialog_no_location_access_text);
        textTextView.setText(needAccessToLocationText);
        textTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textTextView.setTextColor(Color.parseColor(textColor));

        LinearLayout horizontalLine = view.findViewById(R.id.fragment_dialog_no_location_horizontal_line);
        horizontalLine.setBackgroundColor(Color.parseColor(buttonsHorizontalLineColor));

        LinearLayout verticalLine = view.findViewById(R.id.fragment_dialog_no_location_vertical_line);
        verticalLine.setBackgroundColor(Color.parseColor(buttonsVerticalLineColor));

        Button buttonCancel = view.findViewById(R.id.fragment_dialog_no_location_access_cancel);
        StateListDrawable cancelButtonBackground = new StateListDrawable();
        // A state list uses its first matching entry, so the pressed state must be added before
        // WILD_CARD, which matches every state and would otherwise hide it.
        cancelButtonBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(DEFAULT_BUTTONS_BACKGROUND_CLICKED)));
        cancelButtonBackground.addState(StateSet.WILD_CARD, new ColorDrawable(Color.parseColor(buttonCancelBackground)));
        buttonCancel.setBackgroundDrawable(cancelButtonBackground);
        buttonCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonCancelTextSize);
        buttonCancel.setTextColor(Color.parseColor(buttonCancelTextColor));
        buttonCancel.setText(buttonCancelText);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() dismisses the dialog and runs any cancel listener; nothing else is
                // reported to the host.
                getDialog().cancel();
            }
        });

        Button buttonEnable = view.findViewById(R.id.fragment_dialog_no_location_access_enable);
        StateListDrawable enableButtonBackground = new StateListDrawable();
        enableButtonBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(DEFAULT_BUTTONS_BACKGROUND_CLICKED)));
        enableButtonBackground.addState(StateSet.WILD_CARD, new ColorDrawable(Color.parseColor(buttonEnableBackground)));
        buttonEnable.setBackgroundDrawable(enableButtonBackground);
        buttonEnable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonEnableTextSize);
        buttonEnable.setTextColor(Color.parseColor(buttonEnableTextColor));
        buttonEnable.setText(buttonEnableText);
        buttonEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled first and then the host is asked to enable GPS, through
                // the listener stored by onAttach.
                getDialog().cancel();
                listener.enableGPS();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // hide dialog title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Host activity set in onAttach; it is null before attachment, so the enable button relies on
     * the fragment being attached.
     */
    private DialogFragmentNoLocationAccessListener listener;

    /**
     * Callback the host activity implements to turn on location when the user taps the enable
     * button.
     */
    public interface DialogFragmentNoLocationAccessListener {
        void enableGPS();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time when the activity does not implement
        // the listener, rather than later on a click.
        listener = (DialogFragmentNoLocationAccessListener) activity;
    }
}
