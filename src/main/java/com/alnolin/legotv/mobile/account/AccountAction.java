/*
 * Lists account actions that need a permission. Each action has a claim key and an optional check
 * function, and AccountState.hasPermission tries the check before it looks at the user's claims.
 */
package com.alnolin.legotv.mobile.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AccountAction {
    /**
     * Mask 2 has bit 2 set, so the null check stays null and permission rests on the p_uploadmedia
     * claim. Bit 1 is clear, so the key passed here is kept.
     */
    UploadMedia("p_uploadmedia", null, 2, null);

    private final Function1<AccountState, Boolean> check;
    private final String permissionKey;

    AccountAction(String permissionKey, Function1<? super AccountState, Boolean> check) {
        this.permissionKey = permissionKey;
        this.check = (Function1<AccountState, Boolean>) check;
    }

    public final String getPermissionKey() {
        return this.permissionKey;
    }

    AccountAction(String str, Function1 function1, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : str, (mask & 2) != 0 ? (Function1) null : function1);
    }

    public final Function1<AccountState, Boolean> getCheck() {
        return this.check;
    }
}
