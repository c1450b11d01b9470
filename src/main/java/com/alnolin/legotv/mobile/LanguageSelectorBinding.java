/*
 * Base binding for the language selector layout; it exposes the LinearLayout container view as a
 * public field and holds a LanguageSelectorViewModel variable whose setter the concrete binding
 * supplies.
 */
package com.alnolin.legotv.mobile;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LanguageSelectorBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;
    protected com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorViewModel languageSelector;

    protected LanguageSelectorBinding(DataBindingComponent bindingComponent, View root, int fieldCount
        , android.widget.LinearLayout container
    ) {
        super(bindingComponent, root, fieldCount);
        this.container = container;
    }
    public abstract void setLanguageSelector(com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorViewModel languageSelector);
}
