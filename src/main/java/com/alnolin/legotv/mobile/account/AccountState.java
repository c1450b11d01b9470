/*
 * Builds an immutable snapshot of a possibly null LegoIdUser: the sign-in flag, public id,
 * nickname, adult and email-verified flags, and an AccountType derived from the last two. A null
 * user yields defaults instead of nulls. hasPermission combines an AccountAction's optional check
 * with the user's claims.
 */
package com.alnolin.legotv.mobile.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.alnolin.sdk.legoid.LegoIdUser;

import java.util.UUID;

public final class AccountState {
    private final boolean adult;
    private final AccountType accountType;
    private final boolean loggedIn;
    private final String name;
    private final boolean upgraded;
    private final LegoIdUser user;
    private final UUID userId;

    public AccountState(LegoIdUser user) {
        this.user = user;
        boolean z = false;
        this.loggedIn = this.user != null && this.user.isAuthorized();
        UUID uuid = this.user != null ? this.user.getPublicUserId() : null;
        // A missing user or id falls back to a UUID built from two zero longs, so getUserId never
        // returns null.
        this.userId = uuid != null ? uuid : new UUID(0L, 0L);
        String str = this.user != null ? this.user.getNickName() : null;
        this.name = str != null ? str : "";
        this.adult = this.user != null && this.user.isAdult();
        // upgraded mirrors isEmailVerified, and a null user leaves it false.
        if (this.user != null && this.user.isEmailVerified()) {
            z = true;
        }
        this.upgraded = z;
        // Must run last, because computeAccountType reads adult and upgraded, which are assigned
        // above.
        this.accountType = computeAccountType();
    }

    public final UUID getUserId() {
        return this.userId;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasPermission(AccountAction action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Function1<AccountState, Boolean> check = action.getCheck();
        // When an action has its own check, that check alone decides the result and the claims are
        // not consulted.
        if (check != null) {
            Object obj = check.invoke(this);
            return ((Boolean) obj).booleanValue();
        } else if (this.user == null) {
            return false;
        } else {
            // The claim value is turned into text with String.valueOf, so a Boolean true and the
            // string "true" both pass, as does "GRANTED". Any other value, such as "yes", gives
            // false, and so does a missing key.
            if (this.user.isAuthorized() && this.user.getClaims().containsKey(action.getPermissionKey())) {
                String value = String.valueOf(this.user.getClaims().get(action.getPermissionKey()));
                return Intrinsics.areEqual((Object) value, (Object) "true") || Intrinsics.areEqual((Object) value, (Object) "GRANTED");
            }
            return false;
        }
    }

    private final AccountType computeAccountType() {
        // Neither adult nor upgraded gives ANONYMOUS_ACCOUNT. Upgraded but not adult gives
        // UPGRADED_ACCOUNT. Adult gives ADULT_ACCOUNT whether or not the account is upgraded.
        return (!this.adult && !this.upgraded) ? AccountType.ANONYMOUS_ACCOUNT : (this.adult || !this.upgraded) ? (this.adult && !this.upgraded) ? AccountType.ADULT_ACCOUNT : (this.adult && this.upgraded) ? AccountType.ADULT_ACCOUNT : AccountType.UNKNOWN : AccountType.UPGRADED_ACCOUNT;
    }
}
