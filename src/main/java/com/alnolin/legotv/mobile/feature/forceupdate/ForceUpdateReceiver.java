package com.alnolin.legotv.mobile.feature.forceupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnolin.legotv.mobile.LEGOTVApplication;

/**
 * Receives the SDK's KILL_SWITCH_ACTION and FORCE_UPDATE_ACTION local broadcasts (registered by
 * ExtensionsKt.registerForceUpdateReceiver). It records the state on the application, as
 * ForceUpdateActivity does, and opens that screen the way LauncherActivity does.
 */
public final class ForceUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isKillSwitchOn = "KILL_SWITCH_ACTION".equals(intent.getAction());
        LEGOTVApplication.Companion.setForceUpdateRequired(!isKillSwitchOn);
        LEGOTVApplication.Companion.setKillSwitchOn(isKillSwitchOn);
        context.startActivity(ForceUpdateActivity.Companion.createIntent(context, isKillSwitchOn)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
