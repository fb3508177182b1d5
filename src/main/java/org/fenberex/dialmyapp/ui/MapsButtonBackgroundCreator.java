package org.fenberex.dialmyapp.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public final class MapsButtonBackgroundCreator {

    private MapsButtonBackgroundCreator() {
    }

    /**
     * A top-to-bottom gradient from startColor to endColor with a border; pressed, the gradient
     * runs the other way. The pressed state comes first, as StateListDrawable takes the first
     * match and WILD_CARD matches every state.
     */
    public static StateListDrawable getMapsButtonBackground(float strokeWidth, String borderColor,
                                                            String startColor, String endColor) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed},
                createGradient(strokeWidth, borderColor, endColor, startColor));
        background.addState(StateSet.WILD_CARD,
                createGradient(strokeWidth, borderColor, startColor, endColor));
        return background;
    }

    private static GradientDrawable createGradient(float strokeWidth, String borderColor,
                                                   String topColor, String bottomColor) {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(topColor), Color.parseColor(bottomColor)});
        gradient.setStroke(Math.round(strokeWidth), Color.parseColor(borderColor));
        return gradient;
    }
}
