/*
 * Holds one friend row's display name as an observable field that the adapter sets during binding.
 */
package com.alnolin.legotv.mobile.feature.friends;

import androidx.databinding.ObservableField;

public final class FriendItemViewModel {
    private final ObservableField<String> name = new ObservableField<>();

    public final ObservableField<String> getName() {
        return this.name;
    }
}
