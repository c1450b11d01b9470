package com.alnolin.legotv.mobile.account;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks that AccountListeners fans out for each request code and result code. Every method has
 * an empty default body, so an implementer overrides only the ones it needs.
 */
public interface AccountListener {

    /**
     * Empty bodies that only check context is non-null. There are helpers for the first to fifth
     * callbacks and for result start and end, but none for the sixth and seventh.
     */
    final class AccountListenerDefaults {
        public static void onFirstSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onFirstOther(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onFirstCancel(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onSecondSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onSecondOther(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onSecondCancel(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onThirdSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onThirdOther(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onThirdCancel(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onFourthSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onFourthOther(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onFourthCancel(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onFifthSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onFifthOther(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onFifthCancel(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onResultStart(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onResultEnd(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }
    }

    /**
     * Request 2001 maps to First, 2002 to Second, 2004 to Third, 2005 to Fourth and 2007 to Fifth.
     * Result code -1 calls Success, 0 calls Cancel and 3 calls Other.
     */
    default void onFirstSuccess(Context context) {
        AccountListenerDefaults.onFirstSuccess(this, context);
    }
    default void onFirstOther(Context context) {
        AccountListenerDefaults.onFirstOther(this, context);
    }
    default void onFirstCancel(Context context) {
        AccountListenerDefaults.onFirstCancel(this, context);
    }
    default void onSecondSuccess(Context context) {
        AccountListenerDefaults.onSecondSuccess(this, context);
    }
    default void onSecondOther(Context context) {
        AccountListenerDefaults.onSecondOther(this, context);
    }
    default void onSecondCancel(Context context) {
        AccountListenerDefaults.onSecondCancel(this, context);
    }
    default void onThirdSuccess(Context context) {
        AccountListenerDefaults.onThirdSuccess(this, context);
    }
    default void onThirdOther(Context context) {
        AccountListenerDefaults.onThirdOther(this, context);
    }
    default void onThirdCancel(Context context) {
        AccountListenerDefaults.onThirdCancel(this, context);
    }
    default void onFourthSuccess(Context context) {
        AccountListenerDefaults.onFourthSuccess(this, context);
    }
    default void onFourthOther(Context context) {
        AccountListenerDefaults.onFourthOther(this, context);
    }
    default void onFourthCancel(Context context) {
        AccountListenerDefaults.onFourthCancel(this, context);
    }
    default void onFifthSuccess(Context context) {
        AccountListenerDefaults.onFifthSuccess(this, context);
    }
    default void onFifthOther(Context context) {
        AccountListenerDefaults.onFifthOther(this, context);
    }
    default void onFifthCancel(Context context) {
        AccountListenerDefaults.onFifthCancel(this, context);
    }
    /**
     * Called only from dispatchResultStart, never from dispatchActivityResult.
     */
    default void onResultStart(Context context) {
        AccountListenerDefaults.onResultStart(this, context);
    }
    default void onResultEnd(Context context) {
        AccountListenerDefaults.onResultEnd(this, context);
    }
    /**
     * Sixth maps to request 2003, which sits between Second and Third, so the names do not follow
     * the numeric order of the codes.
     */
    default void onSixthSuccess(Context context) {
    }
    default void onSixthOther(Context context) {
    }
    default void onSixthCancel(Context context) {
    }
    default void onSeventhSuccess(Context context) {
    }
    default void onSeventhOther(Context context) {
    }
    default void onSeventhCancel(Context context) {
    }
    /**
     * Only request 2006 with result code 2452 reaches this method.
     */
    default void onSeventhSpecial(Context context) {
    }
}
