/*
 * Declares the Dagger Android injector for LEGOTVApplication, whose abstract Builder seeds the
 * application instance before building.
 */
package com.alnolin.legotv.mobile.injection;

import com.alnolin.legotv.mobile.LEGOTVApplication;

import dagger.android.AndroidInjector;

public interface LegoTvApplicationInjector extends AndroidInjector<LEGOTVApplication> {

    abstract class Builder extends AndroidInjector.Builder<LEGOTVApplication> {
    }

}
