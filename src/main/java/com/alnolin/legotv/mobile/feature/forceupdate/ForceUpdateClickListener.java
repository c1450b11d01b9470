/*
 * Forwards every click on the update button to ForceUpdateActivity.onUpdateClick with the activity
 * it was built with, which opens the store page; it keeps a strong reference to that activity.
 */
package com.alnolin.legotv.mobile.feature.forceupdate;

import android.view.View;

final class ForceUpdateClickListener implements View.OnClickListener {

    private final boolean killSwitch;
    private final ForceUpdateActivity activity;

    @Override
    public final void onClick(View view) {
        ForceUpdateActivity.onUpdateClick(this.activity);
    }

    ForceUpdateClickListener(boolean killSwitch, ForceUpdateActivity activity) {
        this.killSwitch = killSwitch;
        this.activity = activity;
    }
}
