/*
 * Kotlin Function4 that ignores the position, focus flag, view model and view and returns Unit;
 * BindingAdapter uses INSTANCE as its default focus listener.
 */
package com.alnolin.legotv.mobile.feature.shared;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class NoOpFocusChangeListener extends Lambda implements Function4
{

    public static final NoOpFocusChangeListener INSTANCE;

    NoOpFocusChangeListener()
    {
        super(4);
    }

    static 
    {
        INSTANCE = new NoOpFocusChangeListener();
    }

    public final void invoke(int i, boolean f, Object obj, View view)
    {
    }

	@Override
	public Object invoke(Object p1, Object p2, Object p3, Object p4)
	{
		// The first argument must be a Number and the second a Boolean, or the casts throw.
		invoke(((Number) p1).intValue(), ((Boolean) p2).booleanValue(), p3, (View) p4);
		return Unit.INSTANCE;
	}
}
