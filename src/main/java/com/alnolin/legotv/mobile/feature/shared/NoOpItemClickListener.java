/*
 * Kotlin Function1 that ignores the clicked position and returns Unit; BindingAdapter uses
 * INSTANCE as its default click listener, and a non-Number argument fails the cast.
 */
package com.alnolin.legotv.mobile.feature.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpItemClickListener extends Lambda implements Function1
{

    public static final NoOpItemClickListener INSTANCE;

    NoOpItemClickListener()
    {
        super(1);
    }

    static 
    {
        INSTANCE = new NoOpItemClickListener();
    }

    public final void invoke(int i)
    {
    }

	@Override
	public Object invoke(Object p1)
	{
		invoke(((Number) p1).intValue());
		return Unit.INSTANCE;
	}
}
