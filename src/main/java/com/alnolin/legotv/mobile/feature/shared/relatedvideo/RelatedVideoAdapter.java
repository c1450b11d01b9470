/*
 * Binds a list of VideoItem rows to item_related_video views, fills a ScreenState for each row,
 * and wires each row's download and my-movies icons. bindItem records which ScreenState currently
 * shows which item id in viewModelsById. setDownloadStatus and the polling threads look rows up
 * there by id, so they reach a row only while it still shows that item. A download tap checks the
 * network and geoblock, asks for storage permission if needed, starts the download and calls
 * pollDownloadProgress. That runs one background thread per id and posts progress to the UI thread
 * until the download ends or release is called. Both icons share lastClickTime as a one-second
 * click guard.
 */
package com.alnolin.legotv.mobile.feature.shared.relatedvideo;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.AbstractMovieItemBinding;
import com.alnolin.legotv.mobile.account.LegoIdExtensionKt;
import com.alnolin.legotv.mobile.network.geoblock.GeoblockResponse;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity;
import com.alnolin.legotv.mobile.feature.shared.videolist.ScreenState;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;
import com.alnolin.legotv.mobile.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Objects;

/**
 * Row state lives in ScreenState objects, not in the views. The adapter keeps the item list, the
 * id-to-view-model map and the set of ids being polled.
 */
public final class RelatedVideoAdapter extends BindingAdapter<AbstractMovieItemBinding> {
    private final DownloadsManager downloadsManager;
    private final MyMoviesManager myMoviesManager;
    private final ImageResizer imageLoader;

    /**
     * Set by release. Each polling thread reads it after every sleep and stops once it is true.
     */
    private boolean destroyed;
    private final LegoIdBaseActivity activity;
    /**
     * Elapsed-realtime stamp of the last accepted click. It starts at construction time, so
     * my-movies taps within the first second after creation are ignored.
     */
    private long lastClickTime;

    @Override
    public Object getViewModel(int position) {
        // Every call returns a new ScreenState; nothing is kept per position.
        return createViewModel(position);
    }

    protected ScreenState createViewModel(int i) {
        return new ScreenState();
    }

    @Override
    protected int getItemType(int i) {
        // Every position uses the same layout, so all rows share one view type.
        return R.layout.item_related_video;
    }

    /**
     * Backing list for getItemCount and getVideoItem; only setItems changes it.
     */
    private List<VideoItem> items = (List)(new ArrayList());


    /**
     * Maps an item's invariant id string to the ScreenState of the row currently showing it.
     * bindItem and the polling threads lock on the map itself.
     */
    private HashMap<String, ScreenState> viewModelsById;

    /**
     * Ids with a polling thread running, guarded by its own lock, so a second pollDownloadProgress
     * for the same id returns at once.
     */
    private final Set<String> pollingIds = new HashSet<String>();


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    protected void bindItem(final BindingAdapter.BindingViewHolder holder, int position, List payloads) {
        Object viewModel = holder.getViewModel();
        // A holder without a ScreenState view model is left unbound.
        if(viewModel != null && viewModel instanceof ScreenState) {
            final VideoItem item = this.getVideoItem(position);
            ScreenState vm = (ScreenState)holder.getViewModel();
            vm.getProduct().set(new ResizeableUri(imageLoader, item.getImage()));
            vm.getQuery().set(item.getTitle());
            vm.getFailed().set(item.getDownloaded());
            vm.getRefreshing().set(this.myMoviesManager.isMyMovie(item));
            // The latest view model bound for an id is recorded, and any other id still pointing
            // at this view model is dropped.
            synchronized(viewModelsById) {
                for(Iterator<ScreenState> entries = viewModelsById.values().iterator(); entries.hasNext();) {
                    if(entries.next() == vm) {
                        entries.remove();
                    }
                }
                // Example: a row first bound to id A and later recycled for id B ends with only B
                // mapped to its view model. A late progress update for A then finds no row and
                // changes nothing.
                viewModelsById.put(item.getInvariantId().toString(), vm);
            }
            // A download already under way shows its current progress. Polling starts only if
            // none is running for this id.
            if(this.downloadsManager.isDownloading(item)) {
                ((ScreenState)holder.getViewModel()).getPosition().set(this.downloadsManager.getDownloadProgress(item));
                ((ScreenState)holder.getViewModel()).getEmpty().set(true);
                this.pollDownloadProgress(item);
            }
            ((AbstractMovieItemBinding)holder.getBinding()).downloadIcon.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    // Without a network no geoblock check is made, and setDownloadButtonActive is
                    // called instead.
                    if(AndroidUtilsKt.isNetworkAvailable((Context)RelatedVideoAdapter.this.activity)) {
                        downloadsManager.checkGeoblock(item.getInvariantId().toString(), RelatedVideoAdapter.this.activity, new Function1() {
                            public Object invoke(Object response) {
                                this.handleResponse((GeoblockResponse)response);
                                return Unit.INSTANCE;
                            }

                            public final void handleResponse(GeoblockResponse it) {
                                // A message or enforced geoblocking blocks the download. The
                                // dialog appears only if more than 1000 ms passed since
                                // lastClickTime, so a blocked response at 5,400 ms after one at
                                // 5,000 ms shows nothing. The stamp is updated either way, so
                                // repeated taps keep the dialog away until there is a one-second
                                // pause.
                                if (it.getMessage() != null || it.getEnforceGeoBlocking()) {

                                    if (SystemClock.elapsedRealtime() - RelatedVideoAdapter.this.lastClickTime > (long)1000) {
                                        downloadsManager.showGeoblockDialog(item.getInvariantId().toString(), RelatedVideoAdapter.this.activity);
                                    }

                                    lastClickTime = SystemClock.elapsedRealtime();
                                    return;
                                }

                                // Polling begins only when startDownload reports success. When
                                // permission has to be requested first, no download starts from
                                // this tap.
                                if(canDownloadItem(item)) {
                                    ((ScreenState)holder.getViewModel()).getEmpty().set(true);
                                    pollDownloadProgress(item);
                                }
                            }
                        });
                    }

                    else {
                        downloadsManager.setDownloadButtonActive(RelatedVideoAdapter.this.activity);
                    }
                }
            }));
            ((AbstractMovieItemBinding)holder.getBinding()).myMoviesIcon.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    // Two one-second guards apply: this adapter's lastClickTime and, inside
                    // FullscreenVideoActivity, that activity's getLastClickTime3. A tap soon after
                    // either one was stamped is ignored.
                    if(SystemClock.elapsedRealtime() - lastClickTime > (long)1000) {
                        if(!(activity instanceof FullscreenVideoActivity) || SystemClock.elapsedRealtime() - ((FullscreenVideoActivity)activity).getLastClickTime3() > (long)1000) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            // A user who is not logged in gets the login dialog, and the list is
                            // not touched.
                            if(!LegoIdExtensionKt.isLoggedIntoLegoId(activity)) {
                                activity.createLoginDialog();
                            } else {
                                ImageView favoriteBtn = (ImageView)it.findViewById(R.id.favorite_btn);
                                // The icon switches based on the state before the update, so an
                                // item already in the list shows my_movies_off.
                                animateFavoriteIcon(favoriteBtn, myMoviesManager.isMyMovie(item));
                                // added is read before updateMyMovie, so true means the item was
                                // in the list when tapped. It is passed unchanged to
                                // updateMyMovie.
                                boolean added = myMoviesManager.isMyMovie(item);
                                myMoviesManager.updateMyMovie(item, added, false, LegoIdExtensionKt.getLegoIdAccessToken(activity));
                                // The fullscreen favorite button mirrors the change only when this
                                // item's id equals the id of the video playing there.
                                if(activity instanceof FullscreenVideoActivity && Objects.equals(item.getInvariantId(), ((FullscreenVideoActivity)activity).getVideoId())) {
                                    DebugLog.INSTANCE.log("added has value " + added);
                                    if(added) {
                                        ((FullscreenVideoActivity)activity).getBinding().myMoviesButton.setImageResource(R.drawable.my_movies_off);
                                        ((FullscreenVideoActivity)activity).getViewModel().getShowControls().set(false);
                                    } else {
                                        ((FullscreenVideoActivity)activity).getBinding().myMoviesButton.setImageResource(R.drawable.my_movies_on);
                                        ((FullscreenVideoActivity)activity).getViewModel().getShowControls().set(true);
                                    }

                                    ((FullscreenVideoActivity)activity).setLastClickTime3(SystemClock.elapsedRealtime());
                                }

                            }
                        }

                    }
                }
            }));
        }
    }

    public final void setItems(List<VideoItem> newItems) {
        // notifyDataSetChanged makes the visible rows rebind, which also refreshes their entries
        // in viewModelsById.
        AndroidUtilsKt.replaceAll(items, newItems);
        notifyDataSetChanged();
    }

    public final VideoItem getVideoItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() minus 1.
        return items.get(position);
    }

    public final void setDownloadStatus(String videoId, boolean downloading, boolean favorite) {
        DebugLog.INSTANCE.log("related adapter setDownloadStatus " + videoId + ", " + downloading + ", " + favorite);
        // Only a row currently mapped to videoId is updated. An id with no bound row is just
        // logged, and the next bindItem sets the values again from the item.
        ScreenState viewModel = viewModelsById.get(videoId);
        if(viewModel != null) {
            DebugLog.INSTANCE.log("related adapter viewModel found for " + videoId);
            viewModel.getEmpty().set(downloading);
            viewModel.getFailed().set(favorite);
        } else {
            DebugLog.INSTANCE.log("related adapter viewModel NOT found for " + videoId);
        }
    }

    public final void release() {
        // Polling threads see this at their next check after a 500 ms sleep and exit.
        this.destroyed = true;
    }

    private boolean canDownloadItem(VideoItem item) {
        // 0 is PackageManager.PERMISSION_GRANTED. Otherwise the storage permission is requested
        // with request code 1000 and false is returned, so the caller does not start polling.
        if(ContextCompat.checkSelfPermission((Context)this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            return this.downloadsManager.startDownload(item);
        } else {
            String[] manifestPermission = new String[1];
            manifestPermission[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
            ActivityCompat.requestPermissions((Activity)this.activity, manifestPermission, 1000);
            return false;
        }
    }

    private void animateFavoriteIcon(ImageView favToggle, boolean remove) {
        // Grows the icon to 120% over 200 ms, pivoting on its bottom-right corner (type 1 is
        // Animation.RELATIVE_TO_SELF, at 1.0). Without setFillAfter it returns to normal size when
        // done.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 1.0f, 1, 1.0f);
        scale.setDuration(200L);
        favToggle.startAnimation((Animation)scale);
        if(remove) {
            favToggle.setImageResource(R.drawable.my_movies_off);
        } else {
            favToggle.setImageResource(R.drawable.my_movies_on);
        }

    }

    /**
     * Frees the id so that a later pollDownloadProgress for the same item can start a new thread.
     */
    private void stopPolling(String id) {
        synchronized(pollingIds) {
            pollingIds.remove(id);
        }
    }

    public final void pollDownloadProgress(final VideoItem videoItem) {
        final String pollId = videoItem.getInvariantId().toString();
        synchronized(pollingIds) {
            // Set.add returns false when the id is already present, so at most one thread polls a
            // given id.
            if(!pollingIds.add(pollId)) {
                return;
            }
        }
        // Checks the download every 500 ms until it ends or the adapter is released
        Thread thread = new Thread((Runnable)(new Runnable() {
            public final void run() {
                boolean active = true;

                while(active) {
                    try {
                        // The sleep comes first, so the first status check is 500 ms after the
                        // start. An interrupt only cuts one wait short.
                        Thread.sleep(500L);
                    } catch (InterruptedException ignored) {
                    }

                    if(destroyed) {
                        stopPolling(pollId);
                        return;
                    }

                    String id = videoItem.getInvariantId().toString();
                    final ScreenState viewModel;
                    // The row is looked up on every pass because bindItem may have moved this view
                    // model to another id. If it did, the lookup gives null and the UI runnables
                    // change nothing.
                    synchronized(viewModelsById) {
                        viewModel = viewModelsById.get(id);
                    }
                    int status = downloadsManager.getDownloadStatus(videoItem);
                    // Running, pending and paused keep polling and show progress. Success ends
                    // the loop quietly. Any other value resets the row and ends the loop.
                    if(status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_PAUSED) {
                        final int progress = downloadsManager.getDownloadProgress(videoItem);
                        DebugLog.INSTANCE.log("progress for " + id + ": " + progress + " - " + Thread.currentThread().toString());
                        // Data-binding fields are set on the UI thread. viewModel was captured
                        // before posting and may be null.
                        activity.runOnUiThread((Runnable)(new Runnable() {
                            public final void run() {
                                if(viewModel != null) {
                                    viewModel.getEmpty().set(true);
                                    viewModel.getPosition().set(progress);
                                }

                            }
                        }));
                    } else {
                        if(status == DownloadManager.STATUS_SUCCESSFUL) {
                            active = false;
                        } else {
                            activity.runOnUiThread((Runnable)(new Runnable() {
                                public final void run() {
                                    if(viewModel != null) {
                                        viewModel.getEmpty().set(false);
                                        viewModel.getFailed().set(false);
                                    }
                                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                    // The error dialog is skipped once the fragment manager has
                                    // saved its state, but the row reset and onDownloadFinished
                                    // still run.
                                    if(!fragmentManager.isStateSaved()) {
                                        downloadsManager.showDownloadErrorDialog(videoItem, activity, RelatedVideoAdapter.this);
                                    }
                                    // Reports the download with this item's download id as
                                    // finished, passing false.
                                    downloadsManager.onDownloadFinished(downloadsManager.getDownloadId(videoItem), false);
                                }
                            }));

                            active = false;
                        }
                    }
                }
                // Reached after success or failure. The destroyed path returns earlier and calls
                // stopPolling itself.
                stopPolling(pollId);

            }
        }));
        thread.start();
    }

    public RelatedVideoAdapter(LegoIdBaseActivity activity, DownloadsManager downloadsManager, MyMoviesManager myMoviesManager, ImageResizer imageLoader) {
        super();
        this.activity = activity;
        this.downloadsManager = downloadsManager;
        this.myMoviesManager = myMoviesManager;
        this.imageLoader = imageLoader;
        this.viewModelsById = new HashMap();
        this.lastClickTime = SystemClock.elapsedRealtime();

    }
}
