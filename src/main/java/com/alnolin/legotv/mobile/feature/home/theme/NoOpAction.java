/*
 * Provides one shared Function0 whose invoke does nothing and returns Unit. ThemeAdapter uses it
 * when no error callback is given.
 */
package com.alnolin.legotv.mobile.feature.home.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
  public static final NoOpAction INSTANCE;

  @Override
  public Object invoke() {
    run();
    return Unit.INSTANCE;
  }

  public final void run() {
  }

  NoOpAction() {
    // An arity of 0 matches Function0.
    super(0);
  }

  static {
    NoOpAction instance = new NoOpAction();
    INSTANCE = instance;

  }
}
