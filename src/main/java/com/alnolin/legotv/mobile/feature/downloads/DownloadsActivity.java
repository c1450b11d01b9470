/*
 * Shows the downloaded videos in a grid and lets the user delete one video or all of them through
 * confirmation dialogs. onCreate builds the binding, a DownloadsAdapter, and a DownloadsViewModel
 * that loads the list from VideoStorage; the adapter reports the video chosen for deletion back
 * through setVideoItemIdToDelete. Before recreation, onSaveInstanceState records which dialog was
 * open, and onCreate then rebuilds it, looking the pending video up by ID on a background
 * executor. onDestroy cancels the list load and that lookup.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.AbstractDownloadsBinding;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.shared.CustomDialog;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity;
import com.alnolin.legotv.mobile.feature.shared.decoration.SpacingItemDecoration;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.legotv.mobile.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.UUID;

import kotlin.text.StringsKt;

public final class DownloadsActivity extends LegoIdBaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * This field and the three below are assigned by DownloadsActivityInjector and must be set
     * before onCreate, which hands them to the adapter and view model.
     */
    public DownloadsManager downloadsManager;

    public ImageResizer imageResizer;

    public VideoStorage videoDao;

    public VideoRepository videoRepository;
    private AbstractDownloadsBinding binding;
    private DownloadsAdapter downloadsAdapter;
    private DownloadsViewModel viewModel;
    /**
     * UUID string of the video whose delete dialog is open, written by
     * DownloadsAdapter.confirmDelete and saved so onCreate can parse it back.
     */
    public String videoItemIdToDelete;
    /**
     * Lazily created map of views by resource ID, used only by _$_findCachedViewById.
     */
    private HashMap viewCache4;
    /**
     * Stays null unless onCreate restores a single-delete dialog; disposed in onDestroy.
     */
    private Disposable videoLookupDisposable;
    /**
     * Starts at creation time, so a placeholder tap in the first second is ignored: created at
     * 5000 ms, a tap at 5600 ms gives 600, which is not over 1000.
     */
    private long lastClickTime = SystemClock.elapsedRealtime();

    /**
     * Builds the delete-all dialog from resource IDs in a Bundle. OK deletes every item the
     * adapter holds at tap time and then closes the dialog.
     */
    private final void showDeleteAllDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("CUSTOM_DIALOG_TITLE", R.string.delete_all);
        bundle.putInt("CUSTOM_DIALOG_SUBTITLE", R.string.delete_all_confirmation);
        bundle.putInt("CUSTOM_DIALOG_IMAGE", R.drawable.ic_janitor);
        bundle.putInt("CUSTOM_DIALOG_CANCEL_BUTTON_LABEL", android.R.string.cancel);
        bundle.putInt("CUSTOM_DIALOG_OK_BUTTON_LABEL", android.R.string.ok);
        final CustomDialog dialog = CustomDialog.Companion.newInstance(bundle);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        dialog.setOkButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getDownloadsManager().deleteAllDownloads(downloadsAdapter.getItems());
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "TAG_DELETE_ALL_VIDEOS_DIALOG");
    }

    // Grid span count by device type and orientation
    private final int getSpanCount() {
        // Phones give 1 column in portrait and 2 in landscape. Other devices give 2 in portrait
        // and 3 in landscape; both 2-column cases fall through to the final return.
        if (ScreenUtils.isPhone(this)) {
            if (ScreenUtils.isPortrait(this)) {
                return 1;
            }
        } else if (!ScreenUtils.isPortrait(this)) {
            return 3;
        }
        return 2;
    }

    /**
     * Goes through the adapter, which also records the video's ID on this activity for state
     * saving.
     */
    private final void showDeleteConfirmation(VideoItem videoItem) {
        DownloadsAdapter downloadsAdapter2 = this.downloadsAdapter;
        downloadsAdapter2.confirmDelete(videoItem);
    }

    /**
     * Sets the empty-list label from a string resource, with its first '*' drawn as an image.
     */
    private final void updateEmptyMessage() {
        CharSequence charSequence = getText(R.string.empty_offline_movies_message);
        // Only the first '*' is located; with none, indexOf returns -1 and the plain text is
        // shown.
        int starIndex = StringsKt.indexOf(charSequence, "*", 0, false);
        if (starIndex == -1) {
            AbstractDownloadsBinding abstractDownloadsBinding = this.binding;
            abstractDownloadsBinding.emptyLabel.setText(charSequence);
            return;
        }
        // The "*" in the message is replaced by the download icon
        SpannableString spannableString = new SpannableString(charSequence);
        // The span covers only the star: a star at index 4 gives the range 4 to 5. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ImageSpan((Context) this, R.drawable.btn_download), starIndex, starIndex + 1, 33);
        AbstractDownloadsBinding abstractDownloadsBinding2 = this.binding;
        // Removes any transformation method on the label, since one such as all-caps can replace
        // the spanned text and lose the icon.
        abstractDownloadsBinding2.emptyLabel.setTransformationMethod(null);
        AbstractDownloadsBinding abstractDownloadsBinding3 = this.binding;
        abstractDownloadsBinding3.emptyLabel.setText(spannableString);
    }


    public final DownloadsManager getDownloadsManager() {
        return this.downloadsManager;
    }

    /**
     * Called by DownloadsAdapter.confirmDelete each time it shows a single-delete dialog.
     */
    public final void setVideoItemIdToDelete(String videoItemIdToDelete) {
        this.videoItemIdToDelete = videoItemIdToDelete;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_downloads);
        this.binding = (AbstractDownloadsBinding) contentView;
        DownloadsManager downloadsManager2 = this.downloadsManager;
        ImageResizer imageResizer2 = this.imageResizer;
        // The adapter is built before the view model, which takes it and pushes loaded lists into
        // it.
        this.downloadsAdapter = new DownloadsAdapter(this, downloadsManager2, imageResizer2);
        DownloadsAdapter downloadsAdapter2 = this.downloadsAdapter;
        VideoStorage videoStorage = this.videoDao;
        this.viewModel = new DownloadsViewModel(downloadsAdapter2, videoStorage);
        AbstractDownloadsBinding abstractDownloadsBinding = this.binding;
        DownloadsViewModel downloadsViewModel = this.viewModel;
        abstractDownloadsBinding.setItem(downloadsViewModel);
        AbstractDownloadsBinding abstractDownloadsBinding2 = this.binding;
        RecyclerView recyclerView = abstractDownloadsBinding2.recyclerView;
        // The span count is read once, here, at creation.
        recyclerView.setLayoutManager(new GridLayoutManager((Context) this, getSpanCount()));
        AbstractDownloadsBinding abstractDownloadsBinding3 = this.binding;
        abstractDownloadsBinding3.recyclerView.addItemDecoration(new SpacingItemDecoration((Context) this, R.dimen.downloads_recycler_item_padding));
        AbstractDownloadsBinding abstractDownloadsBinding4 = this.binding;
        // A tap on the placeholder image opens the delete-all dialog.
        abstractDownloadsBinding4.placeholderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    showDeleteAllDialog();
                }
                lastClickTime = SystemClock.elapsedRealtime();
            }
        });
        // A non-null bundle means the activity is being recreated; its keys come from
        // onSaveInstanceState.
        if (bundle != null) {
            if (bundle.containsKey("DELETE_VIDEO_ITEM")) {
                // The tag passed to dismissRestoredDialog is the one the dialog was shown under. A
                // new dialog is then built, because the OK listener set in code is not carried in
                // saved state.
                dismissRestoredDialog("TAG_DELETE_VIDEO_DIALOG");
                VideoRepository videoRepository2 = this.videoRepository;
                // The saved value must be a UUID string; UUID.fromString throws on anything else.
                UUID fromString = UUID.fromString(bundle.getString("DELETE_VIDEO_ITEM"));
                // The lookup runs on the app's background executor and delivers on the main
                // thread, where the dialog is shown. Failures go to DownloadsActivityErrorLogger.
                this.videoLookupDisposable = videoRepository2.getVideo(fromString).subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VideoItem>() {
                    @Override
                    public final void accept(VideoItem videoItem) {
                        showDeleteConfirmation(videoItem);
                    }
                }, DownloadsActivityErrorLogger.INSTANCE);
            }
            // Only the key's presence is checked; the stored boolean itself is not read.
            if (bundle.containsKey("SHOW_DELETE_ALL_VIDEOS_DIALOG")) {
                dismissRestoredDialog("TAG_DELETE_ALL_VIDEOS_DIALOG");
                showDeleteAllDialog();
            }
        }
        updateEmptyMessage();
        DownloadsViewModel downloadsViewModel2 = this.viewModel;
        // Starts the asynchronous list load; items reach the adapter later through the view model.
        downloadsViewModel2.loadDownloadedVideos();
        AbstractDownloadsBinding abstractDownloadsBinding5 = this.binding;
        UserFabBinding userFabBinding = abstractDownloadsBinding5.userFabBinding;
        // The layout may carry no FAB binding, in which case null is passed.
        bindFab(userFabBinding != null ? userFabBinding.fab : null);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These tags must match the ones passed to show in DownloadsAdapter.confirmDelete and
        // showDeleteAllDialog, or the dialogs will not reopen.
        if (getSupportFragmentManager().findFragmentByTag("TAG_DELETE_VIDEO_DIALOG") != null) {
            String str = this.videoItemIdToDelete;
            // Saved only while the single-delete dialog is attached, together with the ID the
            // adapter last recorded.
            bundle.putString("DELETE_VIDEO_ITEM", str);
        }
        if (getSupportFragmentManager().findFragmentByTag("TAG_DELETE_ALL_VIDEOS_DIALOG") != null) {
            bundle.putBoolean("SHOW_DELETE_ALL_VIDEOS_DIALOG", true);
        }
    }

    @Override
    protected void onDestroy() {
        DownloadsViewModel downloadsViewModel = this.viewModel;
        // dispose clears the view model's subscriptions, so a list arriving after this point is
        // not applied.
        downloadsViewModel.dispose();
        // Null when no dialog was restored in onCreate.
        if (this.videoLookupDisposable != null) {
            this.videoLookupDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Returns a view by ID, caching each lookup. A null result is stored too, but because get then
     * returns null, the lookup is repeated on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache4 == null) {
            this.viewCache4 = new HashMap();
        }
        View view = (View) this.viewCache4.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache4.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
