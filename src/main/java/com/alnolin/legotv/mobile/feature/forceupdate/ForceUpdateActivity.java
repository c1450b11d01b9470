/*
 * Shows a blocking screen that either pushes the user to update the app or, in kill-switch mode,
 * only informs them. Callers build the launching Intent with Companion.createIntent, and onCreate
 * reads its boolean extra back. onCreate uses that flag to set two application-wide flags, build
 * the ForceUpdatePrompt and bind the layout. In update mode the button's ForceUpdateClickListener
 * calls onUpdateClick, which runs openStore to view the store URI; if that throws, the activity
 * finishes and the process is killed. Back presses do nothing, so the screen cannot be left by
 * navigation.
 */
package com.alnolin.legotv.mobile.feature.forceupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import com.alnolin.legotv.base.feature.forceupdate.ForceUpdatePrompt;
import com.alnolin.legotv.mobile.ActivityForceUpdateBinding;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.sdk.analytics.Analytics;
import com.alnolin.sdk.core.config.Configuration2;

import javax.inject.Inject;

import dagger.android.support.DaggerAppCompatActivity;

public final class ForceUpdateActivity extends DaggerAppCompatActivity {

    public static final Companion Companion = new Companion();

    @Inject
    public Analytics sdk;

    @Inject
    public Configuration2 appConfiguration;

    public ForceUpdatePrompt viewModel;

    public static final class Companion {
        private static final String KILL_SWITCH_KEY = "KILL_SWITCH";

        private Companion() {}

        public final Intent createIntent(Context context) {
            return createIntent(context, false);
        }

        /**
         * The flag travels as an Intent extra; a missing extra reads back as false, which means
         * update mode.
         */
        public final Intent createIntent(Context context, boolean isKillSwitchOn) {
            return new Intent(context, ForceUpdateActivity.class)
                    .putExtra(KILL_SWITCH_KEY, isKillSwitchOn);
        }

        private boolean readKillSwitch(Intent intent) {
            return intent.getBooleanExtra(KILL_SWITCH_KEY, false);
        }
    }

    public static void onUpdateClick(ForceUpdateActivity activity) {
        activity.openStore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because the Dagger activity base injects the @Inject fields here, and
        // ForceUpdatePrompt below needs appConfiguration.
        super.onCreate(savedInstanceState);

        boolean isKillSwitchOn = Companion.readKillSwitch(getIntent());

        // The two flags are always set to opposite values.
        LEGOTVApplication.Companion.setForceUpdateRequired(!isKillSwitchOn);
        LEGOTVApplication.Companion.setKillSwitchOn(isKillSwitchOn);

        viewModel = new ForceUpdatePrompt(this, appConfiguration, isKillSwitchOn);

        ActivityForceUpdateBinding binding = ActivityForceUpdateBinding.inflate(getLayoutInflater());
        binding.setViewModel(viewModel);

        // In kill-switch mode the button gets no listener, so nothing on this screen leads away
        // from it.
        if (!isKillSwitchOn) {
            binding.updateButton.setOnClickListener(new ForceUpdateClickListener(isKillSwitchOn, this));
        }

        setContentView(binding.getRoot());
    }

    private void openStore() {
        try {
            Uri uri = viewModel.buildStoreUri(appConfiguration, getPackageName(), "live");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            finish();
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
