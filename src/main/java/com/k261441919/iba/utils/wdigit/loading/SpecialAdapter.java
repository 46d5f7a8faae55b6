package com.k261441919.iba.utils.wdigit.loading;

import android.graphics.Color;

/**
 * The same status views as GlobalAdapter on a transparent page, so the screen stays visible
 * under the loading spinner.
 */
public class SpecialAdapter extends GlobalAdapter {

    @Override
    protected int getBackgroundColor() {
        // Only the background differs; texts, spinner and retry come from GlobalAdapter.
        return Color.TRANSPARENT;
    }
}
