/*
 * Account categories that AccountState.computeAccountType picks from the adult and email-verified
 * flags.
 */
package com.alnolin.legotv.mobile.account;

public enum AccountType {
    UNKNOWN,
    ANONYMOUS_ACCOUNT,
    UPGRADED_ACCOUNT,
    ADULT_ACCOUNT
}
