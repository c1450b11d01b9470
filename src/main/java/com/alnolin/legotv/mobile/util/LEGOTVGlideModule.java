/*
 * Configures Glide for the app, telling it not to scan the manifest for modules.
 */
package com.alnolin.legotv.mobile.util;

import com.bumptech.glide.module.AppGlideModule;

public final class LEGOTVGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
