/*
 * Checks the no-location dialog as ExampleActivity shows it. With the config bundle, each colour
 * and size key lands on its view, and the texts without a key come from the resources of the
 * config's locale. Without extras, the defaults apply. Both buttons dismiss the dialog and remove
 * its fragment, and only the enable button starts an activity.
 */
package org.fenberex.dialmyapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.fenberex.dialmyapp.example.ExampleActivity;
import org.fenberex.dialmyapp.webview.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogFragmentNoLocationAccessTest {

    private static DialogFragmentNoLocationAccess dialogOf(ExampleActivity activity) {
        return (DialogFragmentNoLocationAccess) activity.getSupportFragmentManager()
                .findFragmentByTag(ExampleActivity.DIALOG_TAG);
    }

    private static int colourOf(View root, int id) {
        // getCurrent returns the drawable itself for a plain ColorDrawable and the active item for
        // a state list, so the cast works for either kind of background.
        return ((ColorDrawable) root.findViewById(id).getBackground().getCurrent()).getColor();
    }

    /**
     * The size is given in dp and compared in pixels after scaling by the display density, within
     * 0.01. For example, at a density of 2, 30 dp must read as 60 px.
     */
    private static void assertText(View root, int id, String text, String colour, int sizeDp) {
        TextView textView = root.findViewById(id);
        assertEquals(text, textView.getText().toString());
        assertEquals(Color.parseColor(colour), textView.getCurrentTextColor());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp,
                root.getResources().getDisplayMetrics()), textView.getTextSize(), 0.01f);
    }

    @Test
    public void configBundleGivesLookAndLocaleTexts() {
        // Only the title gets a text key, so the body and both button labels must come from the
        // "ar" resources.
        Bundle config = ExampleHost.config();
        config.putString("map-popup-loc-access-disabled-text", "Location is off");
        Bundle extras = new Bundle();
        extras.putBundle(FragmentEditAddress.ARG_BUNDLE_CONFIG, config);
        ExampleActivity activity = ExampleHost.start(extras);
        // requireView throws if the dialog's view was never created; ExampleHost.start has already
        // run the lifecycle.
        View view = dialogOf(activity).requireView();

        // Each expected colour is the config value for one key, such as title background #101010
        // or the horizontal line #505050.
        assertEquals(Color.parseColor("#101010"), colourOf(view, R.id.fragment_dialog_no_location_access_title_wrapper));
        assertEquals(Color.parseColor("#303030"), colourOf(view, R.id.fragment_dialog_no_location_access_text_wrapper));
        assertEquals(Color.parseColor("#505050"), colourOf(view, R.id.fragment_dialog_no_location_horizontal_line));
        assertEquals(Color.parseColor("#606060"), colourOf(view, R.id.fragment_dialog_no_location_vertical_line));
        assertEquals(Color.parseColor("#707070"), colourOf(view, R.id.fragment_dialog_no_location_access_cancel));
        assertEquals(Color.parseColor("#909090"), colourOf(view, R.id.fragment_dialog_no_location_access_enable));
        // The title uses the text key given above, with the title colour #202020 and size 30.
        assertText(view, R.id.fragment_dialog_no_location_access_title, "Location is off", "#202020", 30);
        // There is no body text key, so this string is the "ar" resource text.
        assertText(view, R.id.fragment_dialog_no_location_access_text,
                "شغّل الوصول إلى الموقع حتى يمكن تحديد موقعك.", "#404040", 14);
        assertText(view, R.id.fragment_dialog_no_location_access_cancel, "إلغاء", "#808080", 16);
        assertText(view, R.id.fragment_dialog_no_location_access_enable, "تفعيل", "#A0A0A0", 18);
        // The locale is read from a copy: the activity's own strings stay English.
        assertEquals("Cancel", activity.getString(R.string.fragment_dialog_no_location_access_cancel));
    }

    @Test
    public void withoutExtrasDefaultsAreUsed() {
        // Without extras the dialog's arguments are null, so every look comes from the DEFAULT_
        // constants.
        View view = dialogOf(ExampleHost.start(null)).requireView();

        assertEquals(Color.parseColor(DialogFragmentNoLocationAccess.DEFAULT_TITLE_BACKGROUND),
                colourOf(view, R.id.fragment_dialog_no_location_access_title_wrapper));
        assertEquals(Color.parseColor(DialogFragmentNoLocationAccess.DEFAULT_HORIZONTAL_LINE_COLOR),
                colourOf(view, R.id.fragment_dialog_no_location_horizontal_line));
        assertEquals(Color.parseColor(DialogFragmentNoLocationAccess.DEFAULT_VERTICAL_LINE_COLOR),
                colourOf(view, R.id.fragment_dialog_no_location_vertical_line));
        // With no config the title text is empty, yet it still takes the default colour and size.
        assertText(view, R.id.fragment_dialog_no_location_access_title, "",
                DialogFragmentNoLocationAccess.DEFAULT_TITLE_TEXT_COLOR, DialogFragmentNoLocationAccess.DEFAULT_SIZE);
    }

    /**
     * The click runs, and idling the main looper lets the posted dismissal and fragment removal
     * finish. The dialog must then be hidden and no longer found by its tag. The method returns
     * the next started intent, or null if none was started.
     */
    private static Intent click(ExampleActivity activity, int buttonId) {
        DialogFragmentNoLocationAccess fragment = dialogOf(activity);
        Dialog dialog = fragment.requireDialog();
        fragment.requireView().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(dialogOf(activity));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cancelClosesTheDialogAndStartsNothing() {
        // Cancel only closes the dialog; no activity is started.
        assertNull(click(ExampleHost.start(null), R.id.fragment_dialog_no_location_access_cancel));
    }

    @Test
    public void enableClosesTheDialogAndOpensLocationSettings() {
        // Enable closes the dialog and then starts the location settings screen.
        Intent started = click(ExampleHost.start(null), R.id.fragment_dialog_no_location_access_enable);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.getAction());
    }
}
