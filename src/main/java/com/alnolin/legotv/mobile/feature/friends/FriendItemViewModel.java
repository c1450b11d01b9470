package com.alnolin.legotv.mobile.feature.friends;

import androidx.databinding.k;

/**
 * Holds one row's display name, filled in by FriendsListAdapter.bindItem.
 */
public final class FriendItemViewModel {
    private final k<String> name = new k<>();

    public final k<String> getName() {
        return this.name;
    }
}
