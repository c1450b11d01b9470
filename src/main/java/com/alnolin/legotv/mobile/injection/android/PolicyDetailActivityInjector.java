/*
 * Declares the Dagger Android subcomponent contract that injects members into a
 * PolicyDetailActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.legal.policydetail.PolicyDetailActivity;

import dagger.android.AndroidInjector;

public abstract class PolicyDetailActivityInjector {

    public interface Factory extends AndroidInjector<PolicyDetailActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<PolicyDetailActivity> {
        }
    }

}
