/*
 * Keeps a process-wide list of AccountListener instances and turns a finished account flow, given
 * as a request code and a result code, into callbacks on each of them. Listeners register and
 * unregister through the Companion registry, which also owns both dispatch methods. All of these
 * read and write the same static list through getListeners. Dispatch runs synchronously on the
 * caller's thread and walks the list in registration order.
 */
package com.alnolin.legotv.mobile.account;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AccountListeners {

    /**
     * The only ListenerRegistry instance. Every add, remove and dispatch call goes through it, and
     * it holds no state of its own.
     */
    public static final ListenerRegistry Companion = new ListenerRegistry((DefaultConstructorMarker) null);

    /**
     * Static, so one list serves every caller in the process, and a listener stays in it until
     * removeListener is called. Duplicates are kept: a listener added twice receives each callback
     * twice.
     */
    private static final List<AccountListener> listeners = new ArrayList();

    /**
     * Returns the list itself, raw-typed. A caller that adds or removes through it changes what
     * every later dispatch sees.
     */
    public static final List getListeners() {
        return listeners;
    }

    public static final class ListenerRegistry {
        private ListenerRegistry() {
        }

        /**
         * The marker argument is ignored. This public constructor just forwards to the private
         * one, and it is how the Companion field is created.
         */
        public ListenerRegistry(DefaultConstructorMarker constructor) {
            this();
        }

        /**
         * Appends to the end, so the new listener is called after those already registered. There
         * is no check for an existing entry.
         */
        public final void addListener(AccountListener resultListener) {
            Intrinsics.checkParameterIsNotNull(resultListener, "resultListener");
            getListeners().add(resultListener);
        }

        /**
         * List.remove(Object) removes only the first equal entry, so a listener added twice still
         * gets each callback once after one removal. Removing a listener that is not registered
         * does nothing.
         */
        public final void removeListener(AccountListener resultListener) {
            Intrinsics.checkParameterIsNotNull(resultListener, "resultListener");
            getListeners().remove(resultListener);
        }

        /**
         * First picks the callback family from requestCode, then the variant from resultCode. For
         * example, (2004, 0) calls onRegisterFullAccountCancelled and then onResultEnd on every listener, in the
         * order they were registered.
         */
        public final void dispatchActivityResult(int requestCode, int resultCode, Context context) {
            // The context is checked once here. The same Context object is then passed to every
            // callback in this dispatch.
            Intrinsics.checkParameterIsNotNull(context, "context");
            switch (requestCode) {
                case 2001:
                    switch (resultCode) {
                        case -1:
                            // The for-each loop walks the ArrayList with its iterator. A callback
                            // that adds or removes a listener during dispatch makes the next step
                            // throw ConcurrentModificationException, and the same holds for every
                            // loop below.
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onLoginSuccess(context);
                            }
                            break;
                        case 0:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onLoginCancelled(context);
                            }
                            break;
                        case 3:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onLoginFailed(context);
                            }
                            break;
                        // Unmatched result codes land here. This default leaves only the inner
                        // switch, and the outer break that follows leads on to the onResultEnd
                        // loop.
                        default:
                            break;
                    }
                    break;
                case 2002:
                    switch (resultCode) {
                        case -1:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRegisterAnonymousAccountSuccess(context);
                            }
                            break;
                        case 0:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRegisterAnonymousAccountCancelled(context);
                            }
                            break;
                        case 3:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRegisterAnonymousAccountFailed(context);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // 2003 maps to the RegisterChild callbacks.
                case 2003:
                    switch (resultCode) {
                        case -1:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRegisterChildSuccess(context);
                            }
                            break;
                        case 0:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRegisterChildCancelled(context);
                            }
                            break;
                        case 3:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRegisterChildFailed(context);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 2004:
                    switch (resultCode) {
                        case -1:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRegisterFullAccountSuccess(context);
                            }
                            break;
                        case 0:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRegisterFullAccountCancelled(context);
                            }
                            break;
                        case 3:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRegisterFullAccountFailed(context);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 2005:
                    switch (resultCode) {
                        case -1:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onUpgradeAccountSuccess(context);
                            }
                            break;
                        case 0:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onUpgradeAccountCancelled(context);
                            }
                            break;
                        case 3:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onUpgradeAccountFailed(context);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Request 2006 routes result 3 to onSeventhOther rather than to a Failed method,
                // and it adds a fourth case.
                case 2006:
                    switch (resultCode) {
                        case -1:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onSeventhSuccess(context);
                            }
                            break;
                        case 0:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onSeventhCancel(context);
                            }
                            break;
                        case 3:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onSeventhOther(context);
                            }
                            break;
                        // 2452 is recognised only under request 2006. Under any other request code
                        // it falls to that family's default.
                        case 2452:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onSeventhSpecial(context);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 2007:
                    switch (resultCode) {
                        case -1:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRefreshTokenSuccess(context);
                            }
                            break;
                        case 0:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRefreshTokenCancelled(context);
                            }
                            break;
                        case 3:
                            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                                accountListener.onRefreshTokenFailed(context);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Request codes outside 2001 to 2007 return here, before the onResultEnd loop, so
                // such a result produces no callbacks at all.
                default:
                    return;
            }
            // Every handled request code ends with onResultEnd, whatever the result code was.
            for (AccountListener accountListener : (List<AccountListener>) AccountListeners.getListeners()) {
                accountListener.onResultEnd(context);
            }
        }

        /**
         * Calls onLogoutSuccess on each listener in registration order. Unlike
         * dispatchActivityResult, it is not followed by onResultEnd.
         */
        public final void dispatchLogoutSuccess(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            for (AccountListener resultListener : (List<AccountListener>) AccountListeners.getListeners()) {
                resultListener.onLogoutSuccess(context);
            }
        }
    }
}
