/*
 * Stand-in for the ad service's banner view (not the real ad library, which no registry here
 * serves). It is a plain View that never loads an ad, so its AdListener never fires.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }
}
