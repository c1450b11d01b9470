/*
 * Feeds a list of friends where every row uses the same item layout. replaceItems swaps the
 * content and rebinds every row via notifyDataSetChanged. getViewModel hands out a fresh
 * FriendItemViewModel per call, and bindItem fills it and the row binding from the item at that
 * position. The selectionMode flag is only read during binding, so changing it alters rows only
 * when they are rebound.
 */
package com.alnolin.legotv.mobile.feature.friends;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.FriendItemBindingBase;
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter;
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter.BindingViewHolder;
import com.alnolin.legotv.mobile.storage.friends.FriendItem;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;
import com.alnolin.legotv.mobile.util.GlideExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public final class FriendsListAdapter extends BindingAdapter {
    private List<FriendItem> items = new ArrayList<>();
    /**
     * Stays 0 until setAvatarSize is called; rows bound before then get a 0 by 0 avatar while
     * selection mode is off.
     */
    private int avatarSize;
    private ObservableBoolean selectionMode = new ObservableBoolean();

    public final ObservableBoolean getSelectionMode() {
        return this.selectionMode;
    }

    public final void setAvatarSize(int size) {
        this.avatarSize = size;
    }

    @Override
    protected int getItemType(int position) {
        return R.layout.item_friends_list;
    }

    public final FriendItem getItem(int position) {
        return this.items.get(position);
    }

    public final void replaceItems(List<FriendItem> newItems) {
        AndroidUtilsKt.replaceAll(this.items, newItems);
        notifyDataSetChanged();
    }

    public final boolean isEmpty() {
        return this.items.size() == 0;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    protected FriendItemViewModel createHolder(int viewType) {
        return new FriendItemViewModel();
    }

    @Override
    protected void bindItem(BindingViewHolder holder, int position, List payloads) {

        if (holder.getViewModel() instanceof FriendItemViewModel) {
            FriendItem friendItem = this.getItem(position);
            FriendItemViewModel viewModel = (FriendItemViewModel) (holder.getViewModel());
            // Outside selection mode the share button is hidden and the avatar forced to
            // avatarSize; in selection mode these views keep whatever the layout or a previous
            // bind left on them.
            if (!this.selectionMode.get()) {
                ((FriendItemBindingBase) holder.getBinding()).shareButton.setVisibility(View.GONE);

                ((FriendItemBindingBase) holder.getBinding()).avatarImage.getLayoutParams().height = this.avatarSize;
                ((FriendItemBindingBase) holder.getBinding()).avatarImage.getLayoutParams().width = this.avatarSize;
            }

            // Loads the friend's avatar by id from a remote avatar service, circle-cropped, into
            // the row's image view.
            GlideExtensionsKt.withView((View) ((FriendItemBindingBase) holder.getBinding()).avatarImage)
                    .load("https://services.avatars.example/api/v3/avatar/" + friendItem.getId() + "/BigHead")
                    .applyCircleCrop().into(((FriendItemBindingBase) holder.getBinding()).avatarImage);

            viewModel.getName().set(friendItem.getTitle());
        }
    }

    @Override
    public Object getViewModel(int position) {
        // The position is passed on as viewType and ignored; each call makes a new view model.
        return this.createHolder(position);
    }
}
