package com.alnolin.legotv.mobile.account;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks that AccountListeners fans out for each request code and result code. Every method is
 * abstract, so an implementer must supply a body for all of them.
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
    void onFirstSuccess(Context context);
    void onFirstOther(Context context);
    void onFirstCancel(Context context);
    void onSecondSuccess(Context context);
    void onSecondOther(Context context);
    void onSecondCancel(Context context);
    void onThirdSuccess(Context context);
    void onThirdOther(Context context);
    void onThirdCancel(Context context);
    void onFourthSuccess(Context context);
    void onFourthOther(Context context);
    void onFourthCancel(Context context);
    void onFifthSuccess(Context context);
    void onFifthOther(Context context);
    void onFifthCancel(Context context);
    /**
     * Called only from dispatchResultStart, never from dispatchActivityResult.
     */
    void onResultStart(Context context);
    void onResultEnd(Context context);
    /**
     * Sixth maps to request 2003, which sits between Second and Third, so the names do not follow
     * the numeric order of the codes.
     */
    void onSixthSuccess(Context context);
    void onSixthOther(Context context);
    void onSixthCancel(Context context);
    void onSeventhSuccess(Context context);
    void onSeventhOther(Context context);
    void onSeventhCancel(Context context);
    /**
     * Only request 2006 with result code 2452 reaches this method.
     */
    void onSeventhSpecial(Context context);
}
