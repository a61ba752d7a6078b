/*
 * Stand-in for the FAB transformation library (not served by any registry here), written from
 * its callers in Tips_and_Tricks: transformTo hides the FAB and shows the overlay and the sheet,
 * transformFrom does the reverse. There is no animation.
 */
package com.konifar.fab_transformation;

import android.view.View;

public class FabTransformation {

    private final View fab;
    private View overlay;

    private FabTransformation(View fab) {
        this.fab = fab;
    }

    public static FabTransformation with(View fab) {
        return new FabTransformation(fab);
    }

    public FabTransformation setOverlay(View overlay) {
        this.overlay = overlay;
        return this;
    }

    public void transformTo(View sheet) {
        fab.setVisibility(View.INVISIBLE);
        overlay.setVisibility(View.VISIBLE);
        sheet.setVisibility(View.VISIBLE);
    }

    public void transformFrom(View sheet) {
        sheet.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
        fab.setVisibility(View.VISIBLE);
    }
}
