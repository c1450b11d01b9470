/*
 * Base binding for the legal menu layout. It exposes five text views as public fields and holds
 * the LegalMenuViewModel variable, readable through getViewModel and set by the subclass. The
 * constructor forwards the observable slot count to ViewDataBinding and stores the views in the
 * order the subclass passes them.
 */
package com.alnolin.legotv.mobile;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LegalBinding extends ViewDataBinding {
    public final android.widget.TextView nameText;
    public final android.widget.TextView languageText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView footerText;
    protected com.alnolin.legotv.mobile.feature.legal.LegalMenuViewModel viewModel;

    protected LegalBinding(DataBindingComponent bindingComponent, View root, int fieldCount
        , android.widget.TextView nameText
        , android.widget.TextView languageText
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView footerText
        ) {
        super(bindingComponent, root, fieldCount);
        this.nameText = nameText;
        this.languageText = languageText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
    public abstract void setViewModel(com.alnolin.legotv.mobile.feature.legal.LegalMenuViewModel viewModel);

    public com.alnolin.legotv.mobile.feature.legal.LegalMenuViewModel getViewModel() {
        return viewModel;
    }
}
