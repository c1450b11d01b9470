/*
 * Defines the callbacks that AccountListeners.dispatchActivityResult and dispatchLogoutSuccess
 * call on each registered listener. A flow's request code selects a family of success, failed and
 * cancelled methods, and the result code picks one of them. For a handled request code,
 * onResultEnd then follows on every listener.
 */
package com.alnolin.legotv.mobile.account;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks that AccountListeners fans out for each request code and result code. Every method has
 * an empty default body, so an implementer overrides only the ones it needs.
 */
public interface AccountListener {

    /**
     * Empty bodies that only check context is non-null. There are helpers for the login, account
     * registration, upgrade and token refresh callbacks and for logout and result end, but none for
     * the child registration and seventh callbacks.
     */
    final class AccountListenerDefaults {
        /**
         * The listener argument is unused. The only effect is the null check on context, so a
         * listener that keeps a default gets nothing beyond that check.
         */
        public static void onLoginSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onLoginFailed(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onLoginCancelled(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onRegisterAnonymousAccountSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onRegisterAnonymousAccountFailed(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onRegisterAnonymousAccountCancelled(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onRegisterFullAccountSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onRegisterFullAccountFailed(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onRegisterFullAccountCancelled(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onUpgradeAccountSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onUpgradeAccountFailed(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onUpgradeAccountCancelled(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onRefreshTokenSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onRefreshTokenFailed(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onRefreshTokenCancelled(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public static void onLogoutSuccess(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        /**
         * Backs the default onResultEnd. A listener that does not override it gets only this
         * context check after each handled result.
         */
        public static void onResultEnd(AccountListener accountListener, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }
    }

    /**
     * Request 2001 maps to Login, 2002 to RegisterAnonymousAccount, 2004 to RegisterFullAccount, 2005
     * to UpgradeAccount and 2007 to RefreshToken. Result code -1 calls Success, 0 calls Cancelled and
     * 3 calls Failed.
     */
    default void onLoginSuccess(Context context) {
        AccountListenerDefaults.onLoginSuccess(this, context);
    }
    /**
     * Request 2001 with result 3 reaches this method. A result code other than -1, 0 or 3 calls
     * none of the three Login methods.
     */
    default void onLoginFailed(Context context) {
        AccountListenerDefaults.onLoginFailed(this, context);
    }
    default void onLoginCancelled(Context context) {
        AccountListenerDefaults.onLoginCancelled(this, context);
    }
    /**
     * Request 2002 with result -1. dispatchActivityResult calls this on every listener, in
     * registration order, before any listener receives onResultEnd.
     */
    default void onRegisterAnonymousAccountSuccess(Context context) {
        AccountListenerDefaults.onRegisterAnonymousAccountSuccess(this, context);
    }
    default void onRegisterAnonymousAccountFailed(Context context) {
        AccountListenerDefaults.onRegisterAnonymousAccountFailed(this, context);
    }
    default void onRegisterAnonymousAccountCancelled(Context context) {
        AccountListenerDefaults.onRegisterAnonymousAccountCancelled(this, context);
    }
    default void onRegisterFullAccountSuccess(Context context) {
        AccountListenerDefaults.onRegisterFullAccountSuccess(this, context);
    }
    default void onRegisterFullAccountFailed(Context context) {
        AccountListenerDefaults.onRegisterFullAccountFailed(this, context);
    }
    default void onRegisterFullAccountCancelled(Context context) {
        AccountListenerDefaults.onRegisterFullAccountCancelled(this, context);
    }
    /**
     * Request 2005 with result -1. The failed variant is chosen only by result 3, so a code such
     * as 1 calls none of the Upgrade methods.
     */
    default void onUpgradeAccountSuccess(Context context) {
        AccountListenerDefaults.onUpgradeAccountSuccess(this, context);
    }
    default void onUpgradeAccountFailed(Context context) {
        AccountListenerDefaults.onUpgradeAccountFailed(this, context);
    }
    default void onUpgradeAccountCancelled(Context context) {
        AccountListenerDefaults.onUpgradeAccountCancelled(this, context);
    }
    default void onRefreshTokenSuccess(Context context) {
        AccountListenerDefaults.onRefreshTokenSuccess(this, context);
    }
    default void onRefreshTokenFailed(Context context) {
        AccountListenerDefaults.onRefreshTokenFailed(this, context);
    }
    default void onRefreshTokenCancelled(Context context) {
        AccountListenerDefaults.onRefreshTokenCancelled(this, context);
    }
    /**
     * Called only from dispatchLogoutSuccess, never from dispatchActivityResult.
     */
    default void onLogoutSuccess(Context context) {
        AccountListenerDefaults.onLogoutSuccess(this, context);
    }
    /**
     * Runs on each listener once the family loop has finished for all listeners, even when the
     * result code matched no family method. For example, (2001, 5) calls only onResultEnd. It is
     * not called for request codes outside 2001 to 2007, nor by dispatchLogoutSuccess.
     */
    default void onResultEnd(Context context) {
        AccountListenerDefaults.onResultEnd(this, context);
    }
    /**
     * RegisterChild maps to request 2003.
     */
    default void onRegisterChildSuccess(Context context) {
    }
    /**
     * Request 2003 with result 3. Unlike the Login to RefreshToken defaults, the three
     * RegisterChild defaults do no context check.
     */
    default void onRegisterChildFailed(Context context) {
    }
    default void onRegisterChildCancelled(Context context) {
    }
    /**
     * Request 2006: result -1 calls onSeventhSuccess, 0 calls onSeventhCancel, 3 calls
     * onSeventhOther and 2452 calls onSeventhSpecial. It is the only family with a fourth result
     * code.
     */
    default void onSeventhSuccess(Context context) {
    }
    /**
     * Reached by result code 3, the code that calls the Failed method in the other families.
     */
    default void onSeventhOther(Context context) {
    }
    default void onSeventhCancel(Context context) {
    }
    /**
     * Reached only by request 2006 with result 2452. No other request code passes 2452 to a
     * listener.
     */
    default void onSeventhSpecial(Context context) {
    }
}
