/*
 * A Runnable posted on the selected language row; it gives that row focus once the row has been
 * added and the post runs.
 */
package com.alnolin.legotv.mobile.feature.legal.languageselector;

import com.alnolin.legotv.mobile.feature.legal.LegalItemView;

final class LanguageFocusRunnable implements Runnable {

        final LegalItemView itemView;

        LanguageFocusRunnable(LegalItemView itemView) {
            this.itemView = itemView;
        }

        @Override
        public final void run() {
            this.itemView.requestFocus();
        }
}
