package com.alnolin.sdk.legoid;

/**
 * Defines the types of actions that can be performed in a custom flow.
 */
public enum AccountAction {
    REGISTER_ACCOUNT,
    REGISTER_PLAY_ACCOUNT,
    REGISTER_CHILD_ACCOUNT,
    /**
     * LegoIdPresenter sends UPGRADE_ACCOUNT only after a one-time token is fetched.
     */
    UPGRADE_ACCOUNT,
    EDIT_ACCOUNT,
    VPC,
    LOGOUT
}
