/*
 * Shows the My Movies screen, where one grid RecyclerView switches between a movie-maker list and
 * a favorites list. onCreate passes injected managers into two adapters and a MyMoviesViewModel,
 * registers a download-complete receiver, reopens dialogs saved in the bundle, and subscribes to
 * header, sample video, panel and adapter events. The view model's isPersonal flag decides grid
 * span sizes, panel weights and which data loads, and updateTvPanels must run after it changes.
 * onSaveInstanceState stores the tags of open dialogs and the flag so that onCreate can restore
 * them. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.appbar.AppBarLayout;
import com.alnolin.legotv.R;
import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.ActivityMyMoviesBinding;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.account.AccountListeners;
import com.alnolin.legotv.mobile.account.LegoIdExtensionKt;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsActivity;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.mymovies.adapter.MovieMakerAdapter;
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesAdapter;
import com.alnolin.legotv.mobile.feature.shared.CustomDialog;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity;
import com.alnolin.legotv.mobile.feature.shared.decoration.SpacingItemDecoration;
import com.alnolin.legotv.mobile.network.appstate.AppStateApi;
import com.alnolin.legotv.mobile.videos.VideoApi;
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;
import com.alnolin.legotv.mobile.util.DebugLog;
import com.alnolin.legotv.mobile.util.ScreenUtils;
import com.alnolin.legotv.mobile.util.ViewAnimationsKt;
import com.alnolin.sdk.analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import javax.inject.Inject;

public final class MyMoviesActivity
  extends LegoIdBaseActivity
{
  public static final Companion Companion = new Companion();
  
  /**
   * Starts at construction time, so a press in the first second is ignored: created at 10000 ms, a
   * tap at 10500 gives 500, which is not above 1000. The remove-all press and both panel clicks
   * share this timestamp.
   */
  private long lastClickTime = SystemClock.elapsedRealtime();
  private ActivityMyMoviesBinding binding;
  /**
   * Holds only the video lookup started when restoring the download error dialog; onPause clears
   * it, which cancels a lookup that is still pending.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  public MyMoviesViewModel viewModel;
  @Inject public MyMoviesManager myMoviesManager;
  @Inject public DownloadsManager downloadsManager;
  @Inject public Analytics legoTracking;
  @Inject public ImageResizer imageResizer;
  @Inject public VideoStorage videoDao;
  @Inject public VideoRepository videoRepository;
  @Inject public PlaylistApi sharingRepository;
  @Inject public AppStateApi appStateService;
  @Inject public VideoApi moviemakerService;
  private MovieMakerAdapter myMovieMakerAdapter;
  private MyMoviesAdapter myMoviesAdapter;
  /**
   * Saved under SHOW_DOWNLOAD_ERROR_DIALOG while that dialog is open and parsed with
   * UUID.fromString in onCreate, so it must be a UUID string at that point.
   */
  public String failedDownloadVideoItem;
  /**
   * Saved while the geoblock dialog is open and passed back to showGeoblockDialog on restore.
   */
  public String geoblockedDownloadVideoItem;
  /**
   * When onResume finds this set and still downloading, it restarts progress tracking for it.
   */
  public VideoItem onClickedVideoItem;
  
  /**
   * DOWNLOAD_COMPLETE is a system-wide broadcast, so the receiver handles only ids that the
   * downloads manager reports as its own.
   */
  private BroadcastReceiver downloadReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        long id = extras.getLong("extra_download_id");
        
        if (getDownloadsManager().hasDownloadId(id)) {
          DebugLog.INSTANCE.log("my movies download ID " + id);
          // The outcome is read first and passed into onDownloadFinished, which returns the
          // matching video id, or null when there is no item to refresh.
          boolean success = getDownloadsManager().isDownloadComplete(id);
          String videoId = getDownloadsManager().onDownloadFinished(id, success);
          
          if (videoId != null) {
            myMoviesAdapter.updateItemState(videoId, false, success);
          }
        }
      }
    }
  };
  
  /**
   * Returns the view model.
   */
  public final MyMoviesViewModel getViewModel() {
    return viewModel;
  }
  
  public final DownloadsManager getDownloadsManager() {
    return downloadsManager;
  }
  
  public final MyMoviesManager getMyMoviesManager() {
    return myMoviesManager;
  }
  
  public final void setFailedDownloadVideoItem(String str) {
    failedDownloadVideoItem = str;
  }
  
  public final void setGeoblockedDownloadVideoItem(String str) {
    geoblockedDownloadVideoItem = str;
  }
  
  public final void setOnClickedVideoItem(VideoItem localVideoItem) {
    onClickedVideoItem = localVideoItem;
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    // Removed again in onDestroy; onLogoutSuccess below is one of the callbacks this listener
    // receives.
    AccountListeners.Companion.addListener(this);
    ViewDataBinding localViewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_mymovies);
    binding = (ActivityMyMoviesBinding) localViewDataBinding;
    
    myMovieMakerAdapter = new MovieMakerAdapter(this, imageResizer);
    myMoviesAdapter = new MyMoviesAdapter(this, downloadsManager, myMoviesManager, imageResizer);
    
    // The view model gets both adapters and the data sources, and the activity reads state such as
    // isPersonal back through getViewModel.
    viewModel = new MyMoviesViewModel(this, myMoviesManager, myMovieMakerAdapter, myMoviesAdapter, videoDao,
      imageResizer, videoRepository, sharingRepository, appStateService, moviemakerService);
    
    binding.setViewModel(viewModel);
    
    // Paired with unregisterReceiver in onDestroy; both must stay in these two lifecycle methods.
    registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    
    // Comes from getSpanCount, for example 1 on a phone in portrait and 3 on a larger screen in
    // landscape.
    final int span = getSpanCount();
    Context context = this;
    GridLayoutManager layoutManager = new GridLayoutManager(context, span);
    // The top image fills the whole row, every other item takes a single cell
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
    {
      @Override
      public int getSpanSize(int position) {
        // Asks the movie-maker adapter when isPersonal is set and the my-movies adapter otherwise,
        // on every call, so the lookup follows later toggles. With span 3, an item_top_image row
        // returns 3 and any other type returns 1.
        if (getViewModel().getIsPersonal().get()) {
          int num = myMovieMakerAdapter.getItemViewType(position);
          if (num != R.layout.item_movie_maker) {
            if (num != R.layout.item_top_image) {
              return 1;
            }
            return span;
          }
          return 1;
        }
        int num = myMoviesAdapter.getItemViewType(position);
        if (num != R.layout.item_mymovie) {
          if (num != R.layout.item_top_image) {
            return 1;
          }
          return span;
        }
        return 1;
      }
    });
    
    // Each key is present only if onSaveInstanceState found the matching dialog open. The dialog
    // fragment the framework restored is dismissed and a new one is shown, so its listeners are
    // set again in code.
    if (paramBundle != null) {
      if (paramBundle.containsKey("SHOW_DELETE_ALL_FAV")) {
        dismissRestoredDialog("TAG_DELETE_ALL_FAV");
        showDeleteAllDialog();
      }
      if (paramBundle.containsKey("SHOW_DOWNLOAD_ERROR_DIALOG")) {
        dismissRestoredDialog("TAG_DOWNLOAD_ERROR_DIALOG");
        CompositeDisposable localDisposables = disposables;
        // A null or malformed saved value makes UUID.fromString throw here, during onCreate.
        UUID uuid = UUID.fromString(paramBundle.getString("SHOW_DOWNLOAD_ERROR_DIALOG"));
        // The lookup runs on the application's background executor, and the dialog is shown on the
        // main thread. Failures go to DownloadErrorLogger.
        Disposable localDisposable = videoRepository.getVideo(uuid)
          .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<VideoItem>()
          {
            @Override
            public final void accept(VideoItem it)
            {
              DownloadsManager localDownloadsManager = getDownloadsManager();
              localDownloadsManager.showDownloadErrorDialog(it, MyMoviesActivity.this, myMoviesAdapter);
            }
          }, DownloadErrorLogger.instance);
        ExtensionsKt.plusAssign(localDisposables, localDisposable);
      }
      if (paramBundle.containsKey("SHOW_DOWNLOAD_GEOBLOCK_DIALOG")) {
        dismissRestoredDialog("TAG_DOWNLOAD_GEOBLOCK_DIALOG");
        // A missing or null saved value becomes the empty string.
        String str = paramBundle.getString("SHOW_DOWNLOAD_GEOBLOCK_DIALOG", "");
        downloadsManager.showGeoblockDialog(str, this);
      }
      // The flag is restored before updateTvPanels and loadVideos below read it; without a bundle
      // the view model's default applies.
      if (paramBundle.containsKey("IS_TV_PRESSED")) {
        viewModel.getIsPersonal().set(paramBundle.getBoolean("IS_TV_PRESSED", true));
      }
    }
    binding.movieList.setHasFixedSize(true);
    
    RecyclerView recycler = binding.movieList;
    recycler.setLayoutManager(layoutManager);
    binding.movieList.addItemDecoration(new SpacingItemDecoration(context, 
      R.dimen.my_movies_recycler_item_padding));
    binding.movieList.requestLayout();
    
    // Applies the current isPersonal value, restored or default, to the panel weights and the
    // loaded data.
    updateTvPanels();
    
    viewModel.loadVideos();
    MyMoviesHeaderView headerView = binding.headerView;
    headerView.setStarStatus(viewModel.getIsPersonal().get());
    
    // Acts only in personal mode and only when favorites exist. The timestamp is reset even when a
    // press is ignored, so taps at 0, 800 and 1600 ms open no dialog after the first, because each
    // gap is 800.
    binding.headerView.getRemoveAllPressed().subscribe(new Consumer<Boolean>() {
      @Override
      public final void accept(Boolean it) {
        if (getViewModel().getIsPersonal().get()) {
          ArrayList<String> localArrayList1 = MyMoviesManager.Companion.getFavoriteIds().getValue();
          // Ignore presses that follow the previous one within a second
          if ((localArrayList1 != null) && (localArrayList1.size() > 0) && (SystemClock.elapsedRealtime() - lastClickTime > 1000L)) {
            showDeleteAllDialog();
          }
          lastClickTime = SystemClock.elapsedRealtime();
        }
      }
    }, DeleteAllErrorLogger.instance);
    
    // Shrinks the sample video view over 200 ms, passing AddExampleAction as the callback to
    // animateScale. That action loads the movie-maker videos and fades the sample title out.
    binding.sampleVideoView.getAddExampleClick().subscribe(new Consumer<Boolean>() {
      @Override
      public final void accept(Boolean it) {
        MyMovieSampleVideoView sampleVideo = binding.sampleVideoView;
        
        final class AddExampleAction
          extends Lambda<Unit> implements Function0<Unit>
        {
          @Override
          public Unit invoke()
          {
            perform();return Unit.INSTANCE;
          }
          
          public final void perform() {
            getViewModel().loadMovieMakerVideos();
            TextView emptyContentText = binding.sampleTitleText;
            ViewAnimationsKt.animateAlpha(emptyContentText, 200L, 1.0F, 0.0F);
          }
          
          AddExampleAction() {
            super(0);
          }
        }
        
        ViewAnimationsKt.animateScale(sampleVideo, 200L, 8, 1.0F, 1.0F, 0.0F, 0.0F, new AddExampleAction());
      }
    }, AddExampleErrorLogger.instance);
    
    // Expands the app bar on each progress emission; appBar is null-checked because the binding
    // may not contain it.
    myMoviesAdapter.getProgressSubject().subscribe(new Consumer<Boolean>()
      {
        @Override
        public final void accept(Boolean it) {
          AppBarLayout appBar = binding.appBar;
          if (appBar != null) {
            appBar.setExpanded(true);
          }
        }
      }, ExpandErrorLogger.instance);
    
    // Selects the personal panel. Unlike remove-all, the timestamp changes only when the click is
    // accepted, so a tap 1200 ms after the last accepted one works even if taps were ignored in
    // between.
    binding.emptyMyMoviesLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View it) {
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
          getViewModel().getIsPersonal().set(true);
          lastClickTime = SystemClock.elapsedRealtime();
          updateTvPanels();
        }
      }
    });
    // Selects the non-personal panel under the same one-second gate as the click handler above.
    binding.contentLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View it) {
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
          getViewModel().getIsPersonal().set(false);
          lastClickTime = SystemClock.elapsedRealtime();
          updateTvPanels();
        }
      }
    });
    
    final class RetryAction
      extends Lambda<Unit>
      implements Function0<Unit>
    {
      @Override
      public Unit invoke()
      {
        perform();return Unit.INSTANCE;
      }
      
      public final void perform() {
        // With a network, it reloads the videos and clears the offline flag. Without one, it shows
        // syncing, and a background thread restores the offline flag after 500 ms.
        if (AndroidUtilsKt.isNetworkAvailable(MyMoviesActivity.this))
        {
          getViewModel().loadVideos();
          getViewModel().getIsNetworkUnavailable().set(false);
        } else {
          getViewModel().getIsNetworkUnavailable().set(false);
          getViewModel().getIsSyncing().set(true);
          // Show the syncing state briefly before going back to the offline view
          new Thread(new Runnable()
          {
            @Override
            public final void run()
            {
              SystemClock.sleep(500L);
              getViewModel().getIsNetworkUnavailable().set(true);
              getViewModel().getIsSyncing().set(false);
            } }).start();
        }
      }
      
      RetryAction() { super(0); } }
    binding.errorView.setOnRetryClicked(new RetryAction());
    
    final class DownloadsAction
      extends Lambda<Unit>
      implements Function0<Unit> {
      @Override
      public Unit invoke() {
        perform();return Unit.INSTANCE;
      }
      
      public final void perform() {
        MyMoviesActivity activity = MyMoviesActivity.this;
        // Opens DownloadsActivity from the error view, so downloaded content is still reachable.
        activity.startActivity(AndroidUtilsKt.intentFor(activity, Reflection.getOrCreateKotlinClass(DownloadsActivity.class)));
      }
      
      DownloadsAction() {
        super(0);
      }
    }
    binding.errorView.setOnDownloadsClicked(new DownloadsAction());
    
    UserFabBinding fabBinding = binding.toolbar;
    // Passes null to bindFab when the layout has no toolbar binding.
    bindFab(fabBinding != null ? fabBinding.fab : null);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    RecyclerView recycler = binding.movieList;
    // Refreshes whichever adapter the grid currently holds, so changes made while the screen was
    // hidden appear.
    RecyclerView.Adapter adapter = recycler.getAdapter();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    
    legoTracking.getNavigationTracker().trackScreen(getString(R.string.track_playlist, getString(R.string.track_my_movies)));
    // onStop stopped all progress tracking, so tracking resumes here only for the last clicked
    // item, and only if it is still downloading.
    if (onClickedVideoItem != null) {
      if (downloadsManager.isDownloading(onClickedVideoItem)) {
        myMoviesAdapter.trackDownloadProgress(onClickedVideoItem);
      }
      myMoviesAdapter.notifyDataSetChanged();
    }
    // Called in both onResume and onPause.
    myMoviesManager.dispose();
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    myMoviesManager.dispose();
    // clear disposes pending subscriptions but keeps the container usable for a later onCreate
    // restore.
    disposables.clear();
  }
  
  @Override
  protected void onDestroy() {
    // Cleans up in order: clears videos, detaches the account listener, stops progress tracking
    // and unregisters the receiver, all before super.onDestroy.
    viewModel.clearVideos();
    AccountListeners.Companion.removeListener(this);
    myMoviesAdapter.stopDownloadProgress();
    unregisterReceiver(downloadReceiver);
    super.onDestroy();
  }
  
  @Override
  protected void onStop() {
    super.onStop();
    // Progress tracking stops whenever the screen is hidden; onResume restarts it only for
    // onClickedVideoItem.
    myMoviesAdapter.stopDownloadProgress();
  }
  
  @Override
  public void onLogoutSuccess(Context paramContext) {
    // Replaces the movie-maker adapter before the base class handles logout, then closes the
    // screen.
    myMovieMakerAdapter = new MovieMakerAdapter(this, imageResizer);
    super.onLogoutSuccess(paramContext);
    finish();
  }
  
  /**
   * Phone portrait gives 1, phone landscape 2, other portrait 2 and other landscape 3.
   */
  private final int getSpanCount() {
    Context context = this;
    int num;
    if (ScreenUtils.isPhone(context)) {
      if (ScreenUtils.isPortrait(context))
        num = 1;
      else
        num = 2;
    } else if (ScreenUtils.isPortrait(context))
      num = 2;
    else {
      num = 3;
    }
    return num;
  }
  
  @Override
  protected void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    // The fragment tags used by the dialogs show which are open; each key written here is read
    // back in onCreate.
    if (getSupportFragmentManager().findFragmentByTag("TAG_DELETE_ALL_FAV") != null) {
      paramBundle.putBoolean("SHOW_DELETE_ALL_FAV", true);
    }
    if (getSupportFragmentManager().findFragmentByTag("TAG_DOWNLOAD_ERROR_DIALOG") != null) {
      paramBundle.putString("SHOW_DOWNLOAD_ERROR_DIALOG", failedDownloadVideoItem);
    }
    
    if (getSupportFragmentManager().findFragmentByTag("TAG_DOWNLOAD_GEOBLOCK_DIALOG") != null) {
      paramBundle.putString("SHOW_DOWNLOAD_GEOBLOCK_DIALOG", geoblockedDownloadVideoItem);
    }
    // Always saved, so a restore always includes the panel selection.
    paramBundle.putBoolean("IS_TV_PRESSED", viewModel.getIsPersonal().get());
  }
  
  /**
   * Both panels fill their parent with a layout weight, and the one matching the current mode gets
   * 1.3 while the other gets 1.0: contentLayout in personal mode, emptyMyMoviesLayout otherwise.
   * Personal mode refreshes app state, the other mode loads movie-maker data, and both expand the
   * app bar.
   */
  private final void updateTvPanels() {
    if (viewModel.getIsPersonal().get()) {
      binding.headerView.setStarStatus(true);
      ConstraintLayout legoTvMovies = binding.emptyMyMoviesLayout;
      legoTvMovies.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0F));
      ConstraintLayout legoMovieMakerMovies = binding.contentLayout;
      legoMovieMakerMovies.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.3F));
      
      viewModel.updateAppState();
    } else {
      binding.headerView.setStarStatus(false);
      ConstraintLayout legoTvMovies = binding.emptyMyMoviesLayout;
      legoTvMovies.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.3F));
      ConstraintLayout legoMovieMakerMovies = binding.contentLayout;
      legoMovieMakerMovies.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0F));
      
      viewModel.loadMovieMaker();
    }
    
    AppBarLayout localAppBarLayout = binding.appBar;if (localAppBarLayout != null) localAppBarLayout.setExpanded(true);
  }
  

  /**
   * The dialog is configured through bundle keys holding resource ids and shown under
   * TAG_DELETE_ALL_FAV, the tag onSaveInstanceState checks.
   */
  private final void showDeleteAllDialog() {
    Bundle bundle = new Bundle();
    bundle.putInt("CUSTOM_DIALOG_TITLE", R.string.delete_all);
    bundle.putInt("CUSTOM_DIALOG_SUBTITLE", R.string.my_movies_delete_all_confirmation);
    bundle.putInt("CUSTOM_DIALOG_IMAGE", R.drawable.ic_janitor);
    bundle.putInt("CUSTOM_DIALOG_CANCEL_BUTTON_LABEL", android.R.string.cancel);
    bundle.putInt("CUSTOM_DIALOG_OK_BUTTON_LABEL", android.R.string.ok);
    final CustomDialog dialog = CustomDialog.Companion.newInstance(bundle);
    
    // No frame, with the default theme.
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    
    // On OK, the dialog closes, all favorites are removed using the account access token, the view
    // model drops its favorite, and the stored image URI preference is deleted.
    dialog.setOkButtonListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View it) {
        dialog.dismiss();
        MyMoviesActivity activity = MyMoviesActivity.this;activity.getMyMoviesManager().removeAll(LegoIdExtensionKt.getLegoIdAccessToken(activity));
        getViewModel().removeFavorite();
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously on the main thread.
        getSharedPreferences("com.alnolin.legotv.SHARED_PREFS", 0).edit().remove("com.alnolin.legotv.SHARED_PREFS_MY_MOVIES_IMAGE_URI").commit();
      }
    });
    
    dialog.show(getSupportFragmentManager(), "TAG_DELETE_ALL_FAV");
  }
  
  private HashMap viewCache11;
  
  /**
   * Caches views by id for the activity's lifetime. A missing view is stored as null, which cannot
   * be told apart from an absent entry, so the lookup repeats on every call for that id.
   */
  public View findViewCached(int paramInt) { if (viewCache11 == null)
      viewCache11 = new HashMap();
    HashMap localHashMap = viewCache11;
    View localView;
    if ((localView = (View)localHashMap.get(Integer.valueOf(paramInt))) == null) {
      localView = findViewById(paramInt);
      viewCache11.put(Integer.valueOf(paramInt), localView);
    }
    return localView;
  }
  
  public static final class Companion {
    private Companion() {}
  }
}
