/*
 * Shows the view when predicate is true; otherwise sets it to GONE so it takes no layout space.
 */
package com.alnolin.legotv.base.extensions.view;

import android.view.View;

public final class ViewExtensionsKt {
    public static final void setGoneUnless(View $this$goneUnless, boolean predicate) {
        $this$goneUnless.setVisibility(predicate ? View.VISIBLE : View.GONE);
    }
}
