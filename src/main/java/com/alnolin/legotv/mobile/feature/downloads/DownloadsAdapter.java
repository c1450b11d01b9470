/*
 * Binds the downloaded-video list to grid rows and handles taps on them. The list lives in items
 * and is replaced as a whole by updateItems. Each row gets a fresh DownloadItemViewModel, which
 * bindItem fills with the video's title and image. A row tap opens the video full screen from
 * local storage. A badge tap opens a delete confirmation whose OK button calls
 * DownloadsManager.deleteDownload. confirmDelete also tells the owning activity which video is
 * pending, so the dialog can be rebuilt after recreation.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.DownloadItemBinding;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity;
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter;
import com.alnolin.legotv.mobile.feature.shared.CustomDialog;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;

import java.util.ArrayList;
import java.util.List;

public final class DownloadsAdapter extends BindingAdapter {
    private final DownloadsActivity activity;
    private final DownloadsManager downloadsManager;
    private final ImageResizer imageResizer;
    /**
     * Never reassigned, so getItems always hands out this one list object; updateItems changes it
     * through replaceAll.
     */
    private List<VideoItem> items = new ArrayList<>();
    /**
     * One timestamp shared by every row's badge, so the one-second guard spans rows: a tap on one
     * badge blocks a tap on another badge within the next second.
     */
    private long lastClickTime;

    public DownloadsAdapter(DownloadsActivity downloadsActivity, DownloadsManager downloadsManager2, ImageResizer imageResizer2) {
        this.activity = downloadsActivity;
        this.downloadsManager = downloadsManager2;
        this.imageResizer = imageResizer2;
        // Starting at construction time means badge taps in the adapter's first second are
        // ignored.
        this.lastClickTime = SystemClock.elapsedRealtime();
    }

    public final List<VideoItem> getItems() {
        return this.items;
    }

    public final VideoItem getItem(int position) {
        return this.items.get(position);
    }

    public final long getLastClickTime() {
        return this.lastClickTime;
    }

    public final void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public final void confirmDelete(final VideoItem videoItem) {
        // The subtitle is the confirmation text, a line break, then the title and '?': for a video
        // titled Castle, the second line reads 'Castle?'.
        String str = this.activity.getString(R.string.delete_confirmation) + "\n" + videoItem.getTitle() + "?";
        Bundle bundle = new Bundle();
        bundle.putInt("CUSTOM_DIALOG_TITLE", R.string.delete);
        bundle.putString("CUSTOM_DIALOG_SUBTITLE", str);
        bundle.putInt("CUSTOM_DIALOG_IMAGE", R.drawable.ic_dustman);
        bundle.putInt("CUSTOM_DIALOG_CANCEL_BUTTON_LABEL", android.R.string.cancel);
        bundle.putInt("CUSTOM_DIALOG_OK_BUTTON_LABEL", android.R.string.ok);
        DownloadsActivity downloadsActivity = this.activity;
        final CustomDialog dialog = CustomDialog.Companion.newInstance(bundle);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        dialog.setOkButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Deletes the VideoItem captured when the dialog was built, not one looked up
                // again by position.
                downloadsManager.deleteDownload(videoItem);
                dialog.dismiss();
            }
        });
        dialog.show(downloadsActivity.getSupportFragmentManager(), "TAG_DELETE_VIDEO_DIALOG");
        DownloadsActivity downloadsActivity2 = this.activity;
        // Stored as a string so onSaveInstanceState can put it into the saved Bundle.
        String uuid = videoItem.getInvariantId().toString();
        downloadsActivity2.setVideoItemIdToDelete(uuid);
    }

    @Override
    public DownloadItemViewModel getViewModel(int position) {
        // Returns a new view model on every call, whatever the position; bindItem fills it.
        return new DownloadItemViewModel();
    }

    @Override
    protected void bindItem(BindingViewHolder bindingViewHolder, final int position, List payloads) {
        // Fields are filled only when the holder carries a DownloadItemViewModel; the click
        // listeners below are set in every case.
        if (bindingViewHolder.getViewModel() instanceof DownloadItemViewModel) {
            VideoItem item = getItem(position);
            DownloadItemViewModel downloadItemViewModel = (DownloadItemViewModel) bindingViewHolder.getViewModel();
            downloadItemViewModel.getImage().set(new ResizeableUri(this.imageResizer, item.getImage()));
            // Each bind overwrites both values, so a reused row never shows the previous video.
            downloadItemViewModel.getTitle().set(item.getTitle());
        }
        ((DownloadItemBinding) bindingViewHolder.getBinding()).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The activity's video item is set before the full-screen activity is started.
                activity.setVideoItem(getItem(position));
                // The header title is the helper's default, "". The other nulls are passed as
                // they are.
                activity.startActivity(FullscreenVideoActivity.Companion.createIntent(
                        (Context) activity, getItem(position).getInvariantId(), getItem(position).getTitle(),
                        getItem(position).getDescription(),
                        ResourcesCompat.getColor(activity.getResources(), R.color.offline_movies_header, null),
                        FullscreenVideoActivity.VideoSource.LOCAL, FullscreenVideoActivity.VideoOrigin.DOWNLOADS, null,
                        activity.getString(R.string.offline_movies), "", getItem(position)));
            }
        });
        ((DownloadItemBinding) bindingViewHolder.getBinding()).badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - getLastClickTime() > 1000) {
                    confirmDelete(getItem(position));
                }
                // Every tap, accepted or not, moves the timestamp, so taps spaced under a second
                // apart keep being ignored.
                setLastClickTime(SystemClock.elapsedRealtime());
            }
        });
    }

    public final void updateItems(List<VideoItem> list) {
        AndroidUtilsKt.replaceAll(this.items, list);
        // Rebinds all rows, since no per-item changes are computed.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemType(int position) {
        // Every row uses the same layout, whatever the position.
        return R.layout.item_downloaded_video;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
