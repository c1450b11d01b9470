/*
 * Runs the app's home screen: it binds a horizontal playlist row, a theme grid and a promo area to
 * a HomePresenter, routes clicks to the playlist, theme, My Movies, downloads and legal screens,
 * and puts My Movies behind a login dialog. onCreate wires the views, starts content loading and
 * begins an account sync. onResume refreshes the My Movies cover, reopens My Movies after a login
 * started from the dialog, checks for newly shared playlists and tracks the screen. The sync runs
 * loadPersonalPlaylist, then loadSharedPlaylists, which calls downloadPlaylist for each shared
 * playlist; the first and last write video rows through the video DAO, and downloadPlaylist fills
 * the sharedVideos map under a lock on the activity. Most subscriptions go into one
 * CompositeDisposable that is cleared in onDestroy, and the static loginState and lastOrientation
 * outlive a single activity instance so that a login started from the dialog survives rotation.
 */
package com.alnolin.legotv.mobile.feature.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.R;
import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.account.AccountListeners;
import com.alnolin.legotv.mobile.account.LegoIdExtensionKt;
import com.alnolin.legotv.mobile.network.appstate.AppStateResponse;
import com.alnolin.legotv.mobile.network.appstate.AppStateApi;
import com.alnolin.legotv.mobile.playlist.DownloadPlaylistResponseItem;
import com.alnolin.legotv.mobile.playlist.SharedWithMeResponse;
import com.alnolin.legotv.mobile.playlist.SharedWithMeResponseItem;
import com.alnolin.legotv.mobile.playlist.SharingVideoResponseItem;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsActivity;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.home.playlist.PlaylistAdapter;
import com.alnolin.legotv.mobile.feature.home.playlist.PlaylistItemState;
import com.alnolin.legotv.mobile.feature.home.promo.PromoBinder;
import com.alnolin.legotv.mobile.feature.home.theme.ThemeAdapter;
import com.alnolin.legotv.mobile.feature.home.theme.ThemeItemState;
import com.alnolin.legotv.mobile.feature.legal.LegalMenuActivity;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity;
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesAdapter;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesViewModel;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailActivity;
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity;
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter;
import com.alnolin.legotv.mobile.feature.shared.CustomDialog;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.feature.shared.decoration.SpacingItemDecoration;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItem;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistRepository;
import com.alnolin.legotv.mobile.storage.promo.PromoItemRepository;
import com.alnolin.legotv.mobile.storage.shared.Availability;
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi;
import com.alnolin.legotv.mobile.storage.theme.ThemeItem;
import com.alnolin.legotv.mobile.storage.theme.ThemeRepository;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;
import com.alnolin.legotv.mobile.util.DebugLog;
import com.alnolin.legotv.mobile.util.GlideApp;
import com.alnolin.legotv.mobile.util.GlideRequest;
import com.alnolin.legotv.mobile.util.ScreenUtils;
import com.alnolin.sdk.analytics.Analytics;
import com.alnolin.sdk.parental.gate.LEGOParentalGateStatus;
import com.alnolin.sdk.parentalcore.ParentalGateActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONArray;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

/**
 * Activity for home display.
 */
@SuppressWarnings("WeakerAccess")
public final class HomeActivity extends LegoIdBaseActivity {

    /** Companion for the class. */
    public static final Companion Companion = new Companion(null);

    /* Instance/Global variables. */

    /** View model used by this activity. */
    private HomePresenter viewModel;

    /** Adapter for the playlists row. */
    public PlaylistAdapter playlistAdapter;

    /** Adapter for the promo content. */
    public PromoBinder promoAdapter;

    /** Template renderer for this activity. */
    private HomeBinding binding;

    /** Image loader and resizer. */
    public ImageResizer imageResizer;

    /** Repository injected for the DB layer of themes. */
    public ThemeRepository themeRepository;

    /** Repository injected for the DB layer of playlists. */
    public PlaylistRepository playlistRepository;

    /** Repository injected for the DB layer of videos. */
    public VideoRepository videoRepository;

    /** DAO injected for video layer. */
    public VideoStorage videoDao;

    /** Manager injected for {@link MyMoviesManager}. */
    public MyMoviesManager myMoviesManager;

    /** Last view that got focus in one of the recyclers. */
    private View focusedView;

    /** Tracking of screen views. */
    public Analytics legoTracking;

    /** Manager injected for downloading the videos. */
    public DownloadsManager downloadsManager;

    /** Repository for shared playlists. */
    public PlaylistApi sharingRepository;

    /** Repository injected for promo content. */
    public PromoItemRepository promoRepository;

    /** Manager for accessing the appstate service. */
    public AppStateApi appStateService;

    /** Map holding videos shared with user. */
    private LinkedHashMap<String, MyMoviesViewModel.SharedVideoMetadata> sharedVideos = new LinkedHashMap<>();

    /** Restore last used orientation. */
    private static int lastOrientation;

    /** Check if user is logging in. */
    private static final ObservableBoolean loginState = new ObservableBoolean();

    /** Directory where downloads are stored. */
    private final File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/LegoTv/");

    /** List used for managing disposables. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Request code for the storage permission asked for by the cleanup dialog.
     * onRequestPermissionsResult matches it and deletes the download folder only once the
     * permission has been granted.
     */
    public static final int CLEANUP_DIALOG_REQUEST = 1000;

    /** Cache of views looked up by id. */
    private HashMap<Integer, View> viewCache;

    /**
     * Plain accessors for injected collaborators. The anonymous callbacks in onResume, the sync
     * methods and onCreate's migration thread reach the fields through these getters.
     */
    public final MyMoviesManager getMyMoviesManager() {
        return myMoviesManager;
    }

    public final VideoRepository getVideoRepository() {
        return videoRepository;
    }

    public final VideoStorage getVideoDao() {
        return videoDao;
    }

    public final PlaylistApi getSharingRepository() {
        return sharingRepository;
    }

    public final DownloadsManager getDownloadsManager() {
        return downloadsManager;
    }

    public final PlaylistAdapter getPlaylistAdapter() {
        return playlistAdapter;
    }

    /**
     * Builds the screen in a fixed order. The adapters must exist before HomePresenter is
     * constructed with them, and the binding must be set before the recyclers, click listeners and
     * error view are wired. The injected fields (image resizer, repositories, managers) are read
     * here, so they must already be set when these lines run.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity for login and logout callbacks. onDestroy removes the same
        // listener, so the two calls stay paired.
        AccountListeners.Companion.addListener(this);
        // Template renderer for this activity.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        // The top playlist feed.
        playlistAdapter = new PlaylistAdapter(imageResizer);

        // The main promo feed.
        promoAdapter = new PromoBinder(binding.featuredBinding, !ScreenUtils.isPortrait(this));

        // The view model for this activity.
        viewModel = new HomePresenter(playlistRepository, playlistAdapter, themeRepository, new ThemeAdapter(imageResizer),
                promoRepository, promoAdapter, this, videoDao);

        // Exposes the presenter to the layout's data-binding expressions.
        binding.setViewModel(viewModel);

        // A non-null bundle means the activity is being recreated. The login dialog is rebuilt
        // only if onSaveInstanceState found it attached.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("TAG_LOGIN_DIALOG")) {
                // The copy the fragment manager restored is dismissed, and showLoginDialog then
                // builds a new one whose OK listener is bound to this activity instance.
                dismissRestoredDialog("TAG_LOGIN_DIALOG");
                showLoginDialog();
            }
            if (savedInstanceState.containsKey("TAG_LOGIN_BOOLEAN")) {
                // The static loginState usually survives recreation by itself. Copying back the
                // value saved alongside the dialog covers a recreated process, where static fields
                // start again from their defaults.
                loginState.set(savedInstanceState
                        .getBoolean("TAG_LOGIN_BOOLEAN"));
            }
        }

        // FLAG_LAYOUT_NO_LIMITS lets the window content extend beyond the screen decorations, for
        // example under the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Show "playlists" at top.
        setupRecycler(binding.featuredList, viewModel.getPlaylistAdapter(), new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false), null, new Function1<Integer, Unit>() {

            @Override
            public Unit invoke(final Integer index) {
                onPlaylistClicked(index);
                return Unit.INSTANCE;
            }

            // Index 0 of the playlist row is treated as the My Movies tile. Any other index opens
            // PlaylistDetailActivity with the playlist's invariant id, its title and the colour
            // the adapter assigns to that position.
            public final void onPlaylistClicked(final int index) {
                PlaylistItem selectedPlaylist = viewModel.getPlaylistAdapter().getItem(index);

                if (index == 0) {
                    // First position is "My Movies". Handle its behaviour.
                    clearPlaylists();
                    // Logged-in users go straight to My Movies. Everyone else gets the login
                    // dialog, whose OK button starts the login and sets loginState so that
                    // onResume opens My Movies afterwards.
                    if (LegoIdExtensionKt.isLoggedIntoLegoId(HomeActivity.this)) {
                        startActivity(AndroidUtilsKt.intentFor(HomeActivity.this,
                                Reflection.getOrCreateKotlinClass(MyMoviesActivity.class)));
                    } else {
                        showLoginDialog();
                    }
                } else {
                    // Custom playlists, handle their behaviour.
                    startActivity(PlaylistDetailActivity.Companion.createIntent(HomeActivity.this, selectedPlaylist.getInvariantId(),
                            selectedPlaylist.getTitle(), viewModel.getPlaylistAdapter().colorFor(HomeActivity.this, index)));
                }
            }
        });

        // Show "themes" at bottom.
        setupRecycler(binding.itemList, viewModel.getThemeAdapter(), new GridLayoutManagerWrapper(this, getThemeSpanCount()),
                new SpacingItemDecoration(this, R.dimen.theme_recycler_item_padding), new Function1<Integer, Unit>() {

                    @Override
                    public Unit invoke(final Integer index) {
                        onThemeClicked(index);
                        return Unit.INSTANCE;
                    }

                    // The bound check ignores a click on a position the adapter no longer holds,
                    // for example one that arrives after the theme list shrank, so getItem is
                    // never reached with an index past the end.
                    public final void onThemeClicked(final int index) {
                        if (viewModel.getThemeAdapter().getItemCount() > index) {
                            ThemeItem selectedTheme = viewModel.getThemeAdapter().getItem(index);

                            startActivity(ThemeDetailActivity.Companion.createIntent(HomeActivity.this, selectedTheme.getInvariantId(),
                                    selectedTheme.getTitle()));
                        }
                    }
                });

        // Tapping the background image opens DownloadsActivity.
        binding.backgroundImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(final View v) {
                // Perform transition to downloads.
                startActivity(AndroidUtilsKt.intentFor(HomeActivity.this,
                        Reflection.getOrCreateKotlinClass(DownloadsActivity.class)));
            }
        });

        // Starts a smooth scroll toward position 1, the first item after the My Movies tile.
        binding.featuredList.smoothScrollToPosition(1);

        // Set an under line on the parental gate text.
        AppCompatTextView textView = binding.sectionTitle;
        // Underlines the parental-gate label by adding UNDERLINE_TEXT_FLAG to its current paint
        // flags.
        textView.setPaintFlags(textView.getPaintFlags() + Paint.UNDERLINE_TEXT_FLAG);
        // Initialize on click behaviour.
        setupParentalGate(binding.sectionTitle);

        // Propagate internet conn listener for retry click call.
        binding.errorView.setOnRetryClicked(new Function0<Unit>() {

            @Override
            public Unit invoke() {
                onRetry();
                return Unit.INSTANCE;
            }

            // With a connection the presenter reloads everything. Without one, the offline view is
            // replaced by the progress indicator for 500 ms and then restored, so the tap gets
            // visible feedback while the screen stays offline.
            public final void onRetry() {
                if (AndroidUtilsKt.isNetworkAvailable(HomeActivity.this)) {
                    // Network is available again, so reload the content.
                    viewModel.refresh();
                } else {
                    viewModel.getOfflineVisible().set(false);
                    viewModel.getProgressVisible().set(true);
                    // Blink to user that nothing happened.
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            // The pause runs on a separate short-lived thread, so the main thread
                            // is not blocked while the progress indicator is shown.
                            SystemClock.sleep(500L);
                            viewModel.getOfflineVisible().set(true);
                            viewModel.getProgressVisible().set(false);
                        }
                    }).start();
                }
            }
        });

        // The error view's downloads button opens the same DownloadsActivity as a tap on the
        // background image.
        binding.errorView.setOnDownloadsClicked(new Function0<Unit>() {

            @Override
            public Unit invoke() {
                onDownloadsClicked();
                return Unit.INSTANCE;
            }

            public final void onDownloadsClicked() {
                // Go to downloads page.
                startActivity(AndroidUtilsKt.intentFor(HomeActivity.this,
                        Reflection.getOrCreateKotlinClass(DownloadsActivity.class)));
            }
        });

        // The LegoTv folder under the public Downloads directory is removed at start whenever it
        // exists as a directory. It is deleted directly when write permission is already granted;
        // otherwise the cleanup dialog asks for the permission and onRequestPermissionsResult
        // deletes the folder after a grant. If the user declines, the folder stays, and the next
        // onCreate finds it again and shows the dialog again.
        if (downloadFolder.isDirectory()) {
            if (ContextCompat.checkSelfPermission(HomeActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Called with the cleanup dialog's tag before the dialog is shown, in the same way
                // as the login-dialog restore above.
                dismissRestoredDialog("CLEAN_V3_DATA_DIALOG");
                showCleanupDialog();
            } else {
                deleteDownloadFolder();
            }
        }

        // Load the home content.
        viewModel.loadContent();
        // Hook up the login button of the toolbar.
        bindFab(binding.userFab != null
                ? binding.userFab.fab
                : null);

        // Runs the downloads manager's folder migration on a new non-daemon thread that starts at
        // once, with the default class loader, name and priority, so the file work stays off the
        // main thread. This thread is not tracked by the activity's disposables.
        ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                checkDownloads();
                return Unit.INSTANCE;
            }

            public final void checkDownloads() {
                getDownloadsManager().migrateOldFolder();
            }
        });
        // Starts the account sync chain. With no access token it does nothing, and
        // loadSharedPlaylists is then not reached either.
        loadPersonalPlaylist();
    }

    /** Set up the given {@link RecyclerView} and scroll to items as they get focus. */
    private void setupRecycler(final RecyclerView recyclerView,
                               final BindingAdapter<?> adapter,
                               final LinearLayoutManager manager,
                               final RecyclerView.ItemDecoration decoration,
                               final Function1<? super Integer, Unit> onItemClicked) {
        // GridLayoutManager extends LinearLayoutManager, so the theme grid's
        // GridLayoutManagerWrapper fits this parameter as well.
        recyclerView.setLayoutManager(manager);
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        // The click callback receives the adapter position, and each caller above maps it back to
        // an item.
        adapter.setItemClickListener(onItemClicked);
        // A focused item is scrolled into view and remembered in focusedView. The item state's
        // selected flag follows focus in both directions, so losing focus clears it, but
        // focusedView is only ever overwritten and never cleared.
        adapter.setFocusChangeListener(new Function4<Integer, Boolean, Object, View, Unit>() {
            @Override
            public final Unit invoke(final Integer position, final Boolean focused, final Object viewModel, final View view) {
                onFocusChanged(position, focused, viewModel, view);
                return Unit.INSTANCE;
            }

            public final void onFocusChanged(final int position, final boolean focused, final Object viewModel,
                                             final View view) {
                if (focused) {
                    recyclerView.smoothScrollToPosition(position);
                    focusedView = view;
                }
                // Only ThemeItemState and PlaylistItemState carry a selected flag here; any other
                // item type is left untouched.
                if (viewModel instanceof ThemeItemState) {
                    ((ThemeItemState) viewModel).getSelected().set(focused);
                } else if (viewModel instanceof PlaylistItemState) {
                    ((PlaylistItemState) viewModel).getSelected().set(focused);
                }
            }
        });
    }

    /**
     * Saves state only while the login dialog is attached. onCreate then dismisses the restored
     * copy, shows a fresh dialog and restores loginState. When no dialog is attached neither key
     * is written, and loginState keeps its static value.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getSupportFragmentManager().findFragmentByTag("TAG_LOGIN_DIALOG") != null) {
            outState.putBoolean("TAG_LOGIN_DIALOG", true);
            outState.putBoolean("TAG_LOGIN_BOOLEAN", loginState.get());
        }
    }

    /**
     * Open {@link ParentalGateActivity} when the given view is clicked.
     *
     * @param view Text view opening the parental gate.
     */
    private void setupParentalGate(final AppCompatTextView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(getApplicationContext(), ParentalGateActivity.class);
                // Request code 777 is matched in onActivityResult, which opens the legal menu only
                // when the gate reports success.
                startActivityForResult(intent, 777);
            }
        });
    }

    /**
     * Reads the gate outcome from the result extra and compares its string form with the status
     * names. String.valueOf turns a null intent or a missing extra into "null", which matches no
     * status, so nothing opens. Only RESULT_OK with request 777 and SUCCESS leads to
     * LegalMenuActivity. FAILED, CANCEL, RESULT_CANCELED and other request codes leave the home
     * screen as it is.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                Log.e(HomeActivity.class.getSimpleName(), "onActivityResult: 0");
                break;
            case Activity.RESULT_OK:
                Log.e(HomeActivity.class.getSimpleName(), "onActivityResult: -1");
                if (requestCode == 777) {
                    if (String.valueOf(data != null
                            ? data.getSerializableExtra("LEGOParentalGateIntentResult")
                            : null).equals(LEGOParentalGateStatus.SUCCESS.name())) {
                        startActivity(AndroidUtilsKt.intentFor(HomeActivity.this,
                                Reflection.getOrCreateKotlinClass(LegalMenuActivity.class)));
                    } else if (String.valueOf(data != null
                            ? data.getSerializableExtra("LEGOParentalGateIntentResult")
                            : null).equals(LEGOParentalGateStatus.FAILED.name())) {
                    } else if (String.valueOf(data != null
                            ? data.getSerializableExtra("LEGOParentalGateIntentResult")
                            : null).equals(LEGOParentalGateStatus.CANCEL.name())) {
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the login prompt by passing string and drawable resource ids to CustomDialog in its
     * argument bundle. The "TAG_LOGIN_DIALOG" tag it is shown under is the one onSaveInstanceState
     * looks for.
     */
    private void showLoginDialog() {
        Bundle extras = new Bundle();
        extras.putInt("CUSTOM_DIALOG_TITLE", R.string.login);
        extras.putInt("CUSTOM_DIALOG_SUBTITLE", R.string.redirect_to_my_movies_not_loggedin);
        extras.putInt("CUSTOM_DIALOG_IMAGE", R.drawable.congrats);
        extras.putInt("CUSTOM_DIALOG_DESCRIPTION",
                R.string.login_lego_id);
        extras.putInt("CUSTOM_LEFT_BUTTON_IMAGE",
                R.drawable.btn_green_arrow);
        extras.putInt("CUSTOM_DIALOG_LEFT_BUTTON_LABEL",
                R.string.login);

        final CustomDialog dialog = CustomDialog.Companion.newInstance(extras);
        // STYLE_NO_FRAME removes the standard dialog frame, so the dialog's own view hierarchy
        // draws all of it.
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        dialog.setOkButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                // The dialog is dismissed before anything else, so it does not stay on top of the
                // login flow or of the offline view.
                dialog.dismiss();
                if (AndroidUtilsKt.isNetworkAvailable(HomeActivity.this)) {
                    // Remember that the login started from this dialog, so My Movies opens afterwards.
                    loginState.set(true);
                    // Remember the orientation, to tell orientation changes apart from returning from login.
                    lastOrientation = getResources().getConfiguration().orientation;
                    // Run on click listener programmatically.
                    binding.userFab.fab.callOnClick();
                } else {
                    // When offline, no login is attempted and loginState keeps its previous value;
                    // the presenter's offline flag is raised instead.
                    viewModel.getOfflineVisible().set(true);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
    }

    /**
     * Picks the theme grid's column count from the device class and the orientation. Landscape
     * gives 4 on a tablet and 6 otherwise; portrait gives 3 on a tablet and 5 otherwise. For
     * example, an upright phone gets 5 columns. The value is read only when onCreate builds the
     * grid layout manager.
     */
    private int getThemeSpanCount() {
        boolean large = ScreenUtils.isTablet(this);
        if (!ScreenUtils.isPortrait(this)) {
            if (large) {
                return 4;
            }

            return 6;
        } else {
            if (large) {
                return 3;
            }

            return 5;
        }
    }

    /**
     * onCreate shows this dialog when the download folder exists and write permission is missing.
     * Its OK button requests WRITE_EXTERNAL_STORAGE under CLEANUP_DIALOG_REQUEST and then closes
     * the dialog. The folder is removed later, in onRequestPermissionsResult.
     */
    public final void showCleanupDialog() {
        Bundle extras = new Bundle();
        extras.putInt("CUSTOM_DIALOG_TITLE", R.string.cleanup_dialog_title);
        extras.putInt("CUSTOM_DIALOG_SUBTITLE", R.string.cleanup_dialog_subtitle);
        extras.putInt("CUSTOM_DIALOG_DESCRIPTION", R.string.cleanup_dialog_description);
        extras.putInt("CUSTOM_DIALOG_IMAGE", R.drawable.ic_janitor);
        extras.putInt("CUSTOM_DIALOG_OK_BUTTON_LABEL", R.string.confirmation);

        final CustomDialog dialog = CustomDialog.Companion.newInstance(extras);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        dialog.setOkButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                ActivityCompat.requestPermissions(HomeActivity.this, new String[]
                        { Manifest.permission.WRITE_EXTERNAL_STORAGE }, CLEANUP_DIALOG_REQUEST);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "CLEAN_V3_DATA_DIALOG");
    }

    /**
     * Deletes the folder and everything under it. deleteRecursively goes on past entries it cannot
     * remove and returns false in that case; that result is not checked here.
     */
    public final void deleteDownloadFolder() {
        FilesKt.deleteRecursively(downloadFolder);
    }

    /**
     * Only runs the base handling and logs. Opening My Movies after a login started from the
     * dialog is handled in onResume through loginState.
     */
    @Override
    public void onLoginSuccess(final Context context) {
        super.onLoginSuccess(context);
        Log.e("LEGOID", "onLoginSuccess in HomeActivity");
    }

    @Override
    public void onLogoutSuccess(final Context context) {
        super.onLogoutSuccess(context);
        Log.e("LEGOID", "onLogoutSuccess in HomeActivity");

        // Clear the new-content highlight of the My Movies tile on this home screen.
        clearPlaylists();
        // The manager and the My Movies tile fall back to the default image. dispose runs after
        // the tile is updated.
        myMoviesManager.setImageUri(myMoviesManager.getDefaultUri());
        playlistAdapter.updateFirstImage(myMoviesManager.getDefaultUri());
        myMoviesManager.dispose();
    }

    /** Clear the new-content highlight of the My Movies tile. */
    private void clearPlaylists() {
        playlistAdapter.disableHighlight();
    }

    /** Highlight the My Movies tile as having new content. */
    private void refreshPlaylists() {
        playlistAdapter.enableHighlight();
    }

    /** Refresh the playlists when something was shared after the last known app state. */
    private void checkSharedPlaylistUpdates() {
        // Without an access token the check is skipped, and the highlight stays as it was.
        final String accessToken = getLegoId().getAccessToken();

        if (accessToken != null) {
            // Fetches the app state on the background executor. The BiConsumer receives either the
            // response or the error, never both.
            AppStateApi.DefaultImpls.getAppState(appStateService, "Bearer " + accessToken,
                    null,
                    null, 6, null).singleOrError()
                    .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                    .observeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                    .subscribe(new BiConsumer<AppStateResponse, Throwable>() {
                        @Override
                        public final void accept(final AppStateResponse response, final Throwable error) {
                            // A mutable holder lets the nested consumer read the timestamp. It
                            // stays 0 when the app-state call failed or returned no data, and then
                            // every shared playlist with a positive updatedAt counts as new.
                            final Ref.LongRef lastUpdate = new Ref.LongRef();
                            lastUpdate.element = 0L;
                            if (response != null && response.getData() != null) {
                                lastUpdate.element = response.getData().getUpdatedAt();
                            }

                            // The shared list is observed on the main thread because
                            // refreshPlaylists changes the playlist adapter.
                            Disposable disposable = sharingRepository.getPlaylists(accessToken)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            new Consumer<SharedWithMeResponse>() {
                                                @Override
                                                public final void accept(final SharedWithMeResponse t) {
                                                    Log.d("LEGOID", t.getData().size() + " playlists shared with me");
                                                    Collection<SharedWithMeResponseItem> newPlaylists = new ArrayList<>();
                                                    for (SharedWithMeResponseItem playlist : t.getData()) {
                                                        // A playlist counts as new only when its updatedAt
                                                        // is strictly later than the app state's. With
                                                        // lastUpdate 1000, playlists at 900 and 1200 give
                                                        // one new playlist and turn the highlight on; a
                                                        // playlist updated at exactly 1000 does not count.
                                                        if (playlist.getUpdatedAt() > lastUpdate.element) {
                                                            newPlaylists.add(playlist);
                                                        }
                                                    }

                                                    // The highlight is switched on only here. It is
                                                    // cleared by the My Movies click and by logout.
                                                    if (((List<SharedWithMeResponseItem>) newPlaylists).size() > 0) {
                                                        refreshPlaylists();
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public final void accept(final Throwable t) {

                                                }
                                            }
                                    );

                            // The list subscription is added from a background thread;
                            // CompositeDisposable accepts additions from any thread.
                            ExtensionsKt.plusAssign(disposables, disposable);
                        }
                    });
        }
    }

    /**
     * Handles only CLEANUP_DIALOG_REQUEST and deletes the folder only when the first result is a
     * grant. An empty grantResults, which arrives when the request is interrupted, deletes
     * nothing, and the length check keeps grantResults[0] from throwing.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        switch (requestCode) {
            case CLEANUP_DIALOG_REQUEST: {
                // It is the cleanup that is requesting permission.
                if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    deleteDownloadFolder();
                }

                break;
            }
        }
    }

    /**
     * Looks each view up once and then reuses it from viewCache; the map is created on first use.
     * A null result is stored as well, but get returns null for it just as for a missing key, so
     * that id is looked up again on every call. Nothing here empties the cache.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Refreshes on every return to the screen: the My Movies cover from the first favourite id,
     * the hand-off from login to My Movies, the action button's latest-video image, the
     * shared-playlist highlight and screen tracking. The favourites and latest-video queries run
     * at the same time, so their callbacks can arrive in either order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMyMoviesManager().loadFavoriteIds()
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public final void accept(final ArrayList<String> s) {
                        // Only the first favourite id is used for the cover. It must be a UUID
                        // string, because UUID.fromString throws for any other text.
                        if (!s.isEmpty()) {
                            String uid = CollectionsKt.first(s);

                            getVideoRepository().getVideo(UUID.fromString(uid))
                                    .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<VideoItem>() {
                                        @Override
                                        public final void accept(final VideoItem t) {
                                            // The cover image is applied to the manager, to the
                                            // first tile of the playlist row and to the
                                            // shared-preference entry. Mode 0 is MODE_PRIVATE, and
                                            // commit writes synchronously on the main thread,
                                            // where this callback runs.
                                            getMyMoviesManager().setImageUri(t.getImage());
                                            getPlaylistAdapter().updateFirstImage(t.getImage());
                                            getSharedPreferences("com.alnolin.legotv.SHARED_PREFS", 0).edit()
                                                    .putString("com.alnolin.legotv.SHARED_PREFS_MY_MOVIES_IMAGE_URI",
                                                            t.getImage().toString()).commit();
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public final void accept(final Throwable t) {

                                        }
                                    });
                        } else {
                            getSharedPreferences("com.alnolin.legotv.SHARED_PREFS", 0)
                                    .getString("com.alnolin.legotv.SHARED_PREFS_MY_MOVIES_IMAGE_URI", null);
                            // With no favourites, both the manager and the first tile fall back to
                            // the manager's default image.
                            getMyMoviesManager().setImageUri(getMyMoviesManager().getDefaultUri());
                            getPlaylistAdapter().updateFirstImage(getMyMoviesManager().getDefaultUri());
                        }

                        // This check runs inside the favourites callback, so it waits for
                        // loadFavoriteIds to emit. If that query fails, the error consumer only
                        // logs and the hand-off to My Movies does not happen on this resume.
                        if (LegoIdExtensionKt.isLoggedIntoLegoId(HomeActivity.this) && loginState.get()) {
                            // The user logged in through the login dialog, so open My Movies.
                            startActivity(AndroidUtilsKt.intentFor(HomeActivity.this,
                                    Reflection.getOrCreateKotlinClass(MyMoviesActivity.class)));
                        }

                        // The check runs whether or not the user is logged in. loginState is
                        // cleared only when the orientation matches the one recorded when the
                        // dialog's OK button was pressed. A resume in a different orientation
                        // records the new one and keeps the flag for another resume. For example,
                        // OK pressed in portrait and a return in landscape keeps the flag; the
                        // next resume in landscape clears it after its own login check.
                        if (lastOrientation == getResources().getConfiguration().orientation) {
                            loginState.set(false);
                        } else {
                            // Orientation changed, keep the login state for the recreated activity.
                            lastOrientation = getResources().getConfiguration().orientation;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(final Throwable t) {
                        Log.e(HomeActivity.class.getSimpleName(), t.getMessage(), t);
                    }
                });

        // Load my movies cover image.
        videoDao.getLatestVideo()
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoItem>() {
                    @Override
                    public final void accept(final VideoItem it) {
                        loadVideoImage(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(final Throwable errorResponse) {
                        // If the latest video cannot be loaded, the action button shows the square
                        // placeholder.
                        binding.actionButton
                                .setImageResource(R.drawable.placeholder_square);
                    }
                });

        // Runs on every resume, so the highlight reflects shares made since the last app state
        // each time the screen comes back.
        checkSharedPlaylistUpdates();

        // Records the home screen view under the track_home string.
        legoTracking.getNavigationTracker().trackScreen(getString(R.string.track_home));
    }

    /**
     * Set image gotten from database as cover for my movies.
     *
     * @param it video item.
     */
    private void loadVideoImage(final VideoItem it) {
        // Loads the video's image into the action button, centre-cropped, with the square
        // placeholder shown until the image arrives. with(this) ties the request to this
        // activity's lifecycle.
        GlideRequest<Drawable> requestBuilder = GlideApp
                .with(this)
                .load(it.getImage())
                .applyCenterCrop()
                .applyPlaceholder(AndroidUtilsKt.getDrawable(this, R.drawable.placeholder_square));
        requestBuilder
                .into(binding.actionButton);
    }

    @Override
    protected void onDestroy() {
        // Releases subscriptions before super runs: the presenter's own first, then every one
        // collected in disposables. clear disposes them but leaves the container usable. Removing
        // the account listener pairs with the registration in onCreate.
        viewModel.clearDisposables();
        disposables.clear();
        AccountListeners.Companion.removeListener(this);
        super.onDestroy();
    }

    /** Load the personal playlist of the user and store its videos locally. */
    private void loadPersonalPlaylist() {
        // Videos of the personal playlist.
        final Ref.ObjectRef<ArrayList<SharingVideoResponseItem>> idList = new Ref.ObjectRef<>();
        // idList collects the personal playlist's videos. The holder object lets the nested
        // consumers add to it.
        idList.element = new ArrayList<>();

        // No access token means no sync at all: neither the personal playlist nor
        // loadSharedPlaylists runs.
        String token = getLegoId().getAccessToken();

        if (token != null) {
            final String accessToken = token;

            // Both subscription and delivery use the background executor, so the summary callback
            // below runs off the main thread.
            Disposable disposable2 = sharingRepository.getPlaylistSummaries(accessToken)
                    .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                    .observeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                    .subscribe(new Consumer<SharedWithMeResponse>() {
                        @Override
                        public final void accept(final SharedWithMeResponse t) {
                            Log.d("LEGOID", "I have " + t.getData().size() + " lists");
                            // With an empty summary list, idList is left as it is, addFavorites is
                            // skipped, and only loadSharedPlaylists runs.
                            if (t.getData().size() > 0) {
                                idList.element.clear();

                                for (SharedWithMeResponseItem list : t.getData()) {
                                    // Only a list named exactly "personal" is used and lists
                                    // without a name are skipped. The break below stops at the
                                    // first match, so any later list with the same name is
                                    // ignored.
                                    if (list.getName() == null || !list.getName().equals("personal")) {
                                        continue;
                                    }
                                    // Found personal playlist, download its info.
                                    Log.d("LEGOID", "personal playlist id is " + list.getId());
                                    // The playlist details arrive asynchronously in this consumer.
                                    // It clears stale favourite flags, empties the in-memory
                                    // favourite ids, and then marks or inserts each video of the
                                    // playlist.
                                    Disposable disposable = getSharingRepository().getPlaylist(accessToken,
                                            list.getId())
                                            .subscribe(new Consumer<DownloadPlaylistResponseItem>() {
                                                @Override
                                                public final void accept(final DownloadPlaylistResponseItem t1) {
                                                    Log.d("LEGOID", "personal playlist has " + t1.getData().getPlaylist().size() + " videos");

                                                    // Remove the favorite flag from all videos that are not shared.
                                                    Disposable clearDisposable = Single.fromCallable(new Callable<Integer>() {
                                                        @Override
                                                        public Integer call() {
                                                            Log.d("LEGOID", "deleting favorite status for every video except "
                                                                    + String.valueOf(new ArrayList<>(MyMoviesAdapter.Companion.getSharedOwners().keySet())));
                                                            // Every video loses its favorite flag except the ids
                                                            // currently held in MyMoviesAdapter.sharedOwners. The map is
                                                            // filled at the end of loadSharedPlaylists.
                                                            return getVideoDao().removeFavoritesExcept(
                                                                    new ArrayList<>(MyMoviesAdapter.Companion.getSharedOwners().keySet()));
                                                        }
                                                    }).subscribe(
                                                            new Consumer<Integer>() {
                                                                @Override
                                                                public final void accept(final Integer count) {

                                                                }
                                                            }, new Consumer<Throwable>() {
                                                                @Override
                                                                public final void accept(final Throwable t) {

                                                                }
                                                            }
                                                    );
                                                    ExtensionsKt.plusAssign(disposables, clearDisposable);

                                                    // favoriteIds is a shared holder on the
                                                    // MyMoviesManager companion. Its current list is
                                                    // emptied in place, and nothing happens while it
                                                    // holds no value.
                                                    ArrayList<String> msList = MyMoviesManager.Companion.getFavoriteIds().getValue();
                                                    if (msList != null) {
                                                        msList.clear();
                                                    }

                                                    // Iterate all videos and add them locally.
                                                    for (final SharingVideoResponseItem video : t1.getData().getPlaylist()) {
                                                        // A holder per video gives the nested callbacks a
                                                        // fixed reference to that iteration's item.
                                                        final Ref.ObjectRef<SharingVideoResponseItem> shareVideo = new Ref.ObjectRef<>();
                                                        shareVideo.element = video;

                                                        idList.element.add(shareVideo.element);
                                                        Log.d("LEGOID", "added video " + shareVideo.element.getId() + " with title " + shareVideo.element.getTitle()
                                                                + " to personal videos");

                                                        // Video ids must be UUID strings; UUID.fromString
                                                        // throws IllegalArgumentException for any other
                                                        // text.
                                                        UUID uuid = UUID.fromString(video.getId());
                                                        Disposable videoDisposable = getVideoRepository().getVideo(uuid)
                                                                .subscribe(new Consumer<VideoItem>() {
                                                                    @Override
                                                                    public final void accept(final VideoItem item) {
                                                                        Log.d("LEGOID", "video " + item.getInvariantId() + " found in DB!");
                                                                        // Rows already marked as favourite are not written
                                                                        // again. Otherwise the flag is set and the whole
                                                                        // item is stored through insertVideo.
                                                                        if (!item.getFavorite()) {
                                                                            item.setFavorite(true);
                                                                            Disposable updateDisposable = Single.fromCallable(new Callable<Unit>() {
                                                                                @Override
                                                                                public Unit call() {
                                                                                    getVideoDao().insertVideo(item);
                                                                                    return Unit.INSTANCE;
                                                                                }
                                                                            }).subscribe(new Consumer<Unit>() {
                                                                                @Override
                                                                                public final void accept(final Unit unit) {
                                                                                    Log.d("LEGOID", "updated video " + shareVideo.element.getId()
                                                                                            + " in DB");
                                                                                }
                                                                            }, new Consumer<Throwable>() {
                                                                                @Override
                                                                                public final void accept(final Throwable error) {
                                                                                    Log.d("LEGOID", "failed to update video "
                                                                                            + shareVideo.element.getId() + " in DB");
                                                                                }
                                                                            });
                                                                            ExtensionsKt.plusAssign(disposables, updateDisposable);
                                                                        }
                                                                    }
                                                                }, new Consumer<Throwable>() {
                                                                    @Override
                                                                    public final void accept(final Throwable error) {
                                                                        Log.d("LEGOID", "video " + shareVideo.element.getId() + " with title "
                                                                                + shareVideo.element.getTitle() + " not found in DB!");
                                                                        // A missing date arrives as 0. A zero start date
                                                                        // becomes now, and a zero end date becomes now plus
                                                                        // three months, because field 2 of Calendar is
                                                                        // MONTH. For example, a video with both dates 0 is
                                                                        // available from today until the same day three
                                                                        // months later.
                                                                        Date fromDate;
                                                                        if (shareVideo.element.getStartDate() != 0L) {
                                                                            fromDate = new Date(shareVideo.element.getStartDate());
                                                                        } else {
                                                                            fromDate = new GregorianCalendar().getTime();
                                                                        }
                                                                        Log.d("LEGOID", "from date is: " + fromDate);

                                                                        Date toDate;
                                                                        if (shareVideo.element.getEndDate() != 0L) {
                                                                            toDate = new Date(shareVideo.element.getEndDate());
                                                                        } else {
                                                                            GregorianCalendar calendar = new GregorianCalendar();
                                                                            calendar.add(2, 3);
                                                                            toDate = calendar.getTime();
                                                                        }
                                                                        Log.d("LEGOID", "to date is: " + toDate);

                                                                        UUID id = UUID.fromString(video.getId());
                                                                        String title = video.getTitle();
                                                                        String description = video.getDescription();
                                                                        Uri image = Uri.parse(video.getCoverImage());
                                                                        int pegi = Integer.parseInt(video.getDuration());
                                                                        Availability availability = new Availability(fromDate, toDate);
                                                                        Uri videoURL = Uri.parse(video.getVideoUrl());
                                                                        Uri downloadURL = Uri.parse(video.getDownloadUrl());
                                                                        // This row is built with no playlist-id JSON, unlike
                                                                        // the rows that downloadPlaylist creates.
                                                                        final VideoItem newVideo = new VideoItem(id, title, description, image, "en",
                                                                                pegi, availability, videoURL, downloadURL, false, 0, true, null);
                                                                        // The item is passed through
                                                                        // DownloadsManager.markVideoDownloaded before insertion, and the
                                                                        // prepared copy is what gets stored.
                                                                        final VideoItem preparedVideo = DownloadsManager.Companion.markVideoDownloaded(newVideo);

                                                                        Disposable insertDisposable = Single.fromCallable(new Callable<Unit>() {
                                                                            @Override
                                                                            public Unit call() {
                                                                                getVideoDao().insertVideo(preparedVideo);
                                                                                return Unit.INSTANCE;
                                                                            }
                                                                        }).subscribe(new Consumer<Unit>() {
                                                                            @Override
                                                                            public final void accept(final Unit unit) {
                                                                                Log.d("LEGOID", "inserted video " + newVideo.getInvariantId() + " in DB");
                                                                            }
                                                                        }, new Consumer<Throwable>() {
                                                                            @Override
                                                                            public final void accept(final Throwable error) {
                                                                                Log.d("LEGOID", "failed to insert video "
                                                                                        + shareVideo.element.getId() + " in DB");
                                                                            }
                                                                        });
                                                                        ExtensionsKt.plusAssign(disposables, insertDisposable);
                                                                    }
                                                                });
                                                        ExtensionsKt.plusAssign(disposables, videoDisposable);
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public final void accept(final Throwable t) {
                                                    Log.e("LEGOID", "Error downloading playlist!");
                                                }
                                            });
                                    ExtensionsKt.plusAssign(disposables, disposable);
                                    // Stops after the first personal list; the detail request
                                    // above goes on by itself.
                                    break;
                                }

                                // Adds the ids gathered in idList so far as favourites. The detail
                                // consumer above fills idList, and whether it has already run at
                                // this point depends on how getPlaylist delivers its result.
                                MyMoviesManager.Companion companion = MyMoviesManager.Companion;
                                Collection<String> ids = new ArrayList<>(idList.element.size());
                                for (SharingVideoResponseItem video : idList.element) {
                                    ids.add(video.getId());
                                }

                                companion.addFavorites((List<String>) ids);
                            }

                            // Shared playlists load after the personal one has been requested,
                            // even when the summary list is empty. A failed summary request goes
                            // to the empty error consumer and skips them.
                            loadSharedPlaylists();
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(final Throwable t) {

                        }
                    });
            ExtensionsKt.plusAssign(disposables, disposable2);
        }
    }

    /** Load playlists shared with the authenticated user. */
    private void loadSharedPlaylists() {
        // Reads the token again; without one nothing happens.
        final String accessToken = getLegoId().getAccessToken();

        if (accessToken != null) {
            // No schedulers are set on this subscription, so the consumer runs on whatever thread
            // getPlaylists delivers on.
            Disposable disposable = sharingRepository.getPlaylists(accessToken)
                    .subscribe(
                            new Consumer<SharedWithMeResponse>() {
                                @Override
                                public final void accept(final SharedWithMeResponse t) {
                                    Log.d("LEGOID", t.getData().size() + " playlists shared with me");

                                    // An empty list starts no downloads and leaves sharedVideos
                                    // and the adapter's shared owners untouched.
                                    if (t.getData().size() > 0) {
                                        // Newest playlists first.
                                        List<SharedWithMeResponseItem> sortedPlaylists = CollectionsKt.sortedWith(t.getData(), new Comparator<SharedWithMeResponseItem>() {
                                            @Override
                                            public final int compare(final SharedWithMeResponseItem t1, final SharedWithMeResponseItem t2) {
                                                // The arguments are swapped to give newest first:
                                                // updatedAt values 5, 9 and 7 come out as 9, 7 and
                                                // 5.
                                                return ComparisonsKt.compareValues(t2.getUpdatedAt(), t1.getUpdatedAt());
                                            }
                                        });

                                        Log.d("LEGOID", "these are the playlists shared with me: " + t.getData());

                                        Flowable<SharedWithMeResponseItem> ids = Flowable.fromIterable(sortedPlaylists);
                                        // Splits the playlists into parallel rails on the
                                        // background executor and calls downloadPlaylist once per
                                        // playlist; sequential merges the rails so that one
                                        // subscriber sees completion. Because the rails run at the
                                        // same time, the newest-first order is not the processing
                                        // order, and downloadPlaylist locks on the activity around
                                        // sharedVideos.
                                        Disposable downloadDisposable = ids.parallel()
                                                .runOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                                                .map(new Function<SharedWithMeResponseItem, Unit>() {

                                                    @Override
                                                    public Unit apply(final SharedWithMeResponseItem it) {
                                                        downloadPlaylist(accessToken, it);
                                                        return Unit.INSTANCE;
                                                    }
                                                }).sequential().subscribe(new Consumer<Unit>() {
                                                    @Override
                                                    public final void accept(final Unit unit) {

                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public final void accept(final Throwable t) {
                                                        Log.e("LEGOID", "Error downloading shared-with-me!");
                                                    }
                                                }, new Action() {
                                                    // Runs after downloadPlaylist has returned for every
                                                    // playlist. It sorts sharedVideos by each entry's
                                                    // timestamp, newest first, and rebuilds it as a
                                                    // LinkedHashMap so that order is kept. It then
                                                    // publishes the keys as favourites and the map as
                                                    // MyMoviesAdapter's shared owners, which
                                                    // loadPersonalPlaylist reads when it clears
                                                    // favourite flags.
                                                    @Override
                                                    public final void run() {
                                                        // Newest shared videos first.
                                                        Map<String, MyMoviesViewModel.SharedVideoMetadata> sortedVideos = MapsKt.toMap(
                                                                CollectionsKt.sortedWith(MapsKt.toList(sharedVideos),
                                                                        new Comparator<Pair<String, MyMoviesViewModel.SharedVideoMetadata>>() {
                                                                            @Override
                                                                            public final int compare(final Pair<String, MyMoviesViewModel.SharedVideoMetadata> t1,
                                                                                                     final Pair<String, MyMoviesViewModel.SharedVideoMetadata> t2) {
                                                                                return ComparisonsKt.compareValues(t2.getSecond().getTimestamp(),
                                                                                        t1.getSecond().getTimestamp());
                                                                            }
                                                                        }));

                                                        // toMap keeps the sorted order, and the
                                                        // LinkedHashMap copy keeps it too. The new map holds
                                                        // the same metadata objects as values.
                                                        sharedVideos = new LinkedHashMap<>(sortedVideos);
                                                        Log.d("LEGOID", "videos table is " + sharedVideos.keySet());

                                                        MyMoviesManager.Companion.addFavorites(new ArrayList<>(sharedVideos.keySet()));
                                                        MyMoviesAdapter.Companion.setSharedOwners(sharedVideos);

                                                        Disposable favoritesDisposable = getVideoDao().getFavoriteVideos(true)
                                                                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(new Consumer<Object>() {
                                                                    @Override
                                                                    public final void accept(final Object onSuccess) {

                                                                    }
                                                                }, new Consumer<Throwable>() {
                                                                    @Override
                                                                    public final void accept(final Throwable onError) {

                                                                    }
                                                                });
                                                        ExtensionsKt.plusAssign(disposables, favoritesDisposable);
                                                    }
                                                });
                                        ExtensionsKt.plusAssign(disposables, downloadDisposable);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public final void accept(final Throwable t) {
                                    Log.e("LEGOID", "Error downloading shared-with-me!");
                                }
                            });

            ExtensionsKt.plusAssign(disposables, disposable);
        }
    }

    /**
     * Download the playlist if we receive a model with a non empty list.
     *
     * @param accessToken for authentication.
     * @param playlist used for downloading.
     */
    private void downloadPlaylist(final String accessToken, final SharedWithMeResponseItem playlist) {
        // The sharer's user id is recorded on the video's metadata below.
        final String user = playlist.getUserId();
        Log.d("LEGOID", "downloading playlist " + playlist.getId() + " from user " + user + "...");
        Disposable disposable = sharingRepository.getPlaylist(accessToken, playlist.getId())
                .subscribe(new Consumer<DownloadPlaylistResponseItem>() {
                    @Override
                    public final void accept(final DownloadPlaylistResponseItem response) {
                        Collection<SharingVideoResponseItem> videos = response.getData().getPlaylist();
                        // Handle failed attempt.
                        if (videos == null || videos.isEmpty()) {
                            Log.e("LEGOID", "Error downloading playlist!");
                            return;
                        }

                        // Download the video if present.
                        final Ref.ObjectRef<SharingVideoResponseItem> video = new Ref.ObjectRef<>();
                        // Only the first video of each shared playlist is recorded; any further
                        // videos in it are ignored.
                        video.element = response.getData().getPlaylist().get(0);

                        Log.d("LEGOID", "downloaded video " + video.element.getId() + " from playlist " + playlist.getId() + " ");

                        // Locks on the activity because several rails may update sharedVideos at
                        // once. A known video gets this playlist appended and its share count
                        // raised, and takes this sharer's user id when its stored timestamp is
                        // older than the playlist's updatedAt; the stored timestamp does not
                        // change. For example, video V first seen in playlist A (user u1,
                        // updatedAt 100) is stored as (u1, 100, [A], 1); playlist B (user u2,
                        // updatedAt 200) then makes it (u2, 100, [A, B], 2).
                        synchronized (HomeActivity.this) {
                            if (sharedVideos.containsKey(video.element.getId())) {
                                MyMoviesViewModel.SharedVideoMetadata shareVideo1 = sharedVideos
                                        .get(video.element.getId());
                                if (shareVideo1 != null) {
                                    if (shareVideo1.getTimestamp() < playlist.getUpdatedAt()) {
                                        shareVideo1.setUserId(user);
                                    }

                                    shareVideo1.setSharedCount(shareVideo1.getSharedCount() + 1);
                                    shareVideo1.getPlaylistIdList().add(playlist.getId());
                                }
                            } else {
                                sharedVideos
                                        .put(video.element.getId(),
                                        new MyMoviesViewModel.SharedVideoMetadata(user, playlist.getUpdatedAt(),
                                                CollectionsKt.arrayListOf(new String[] { playlist.getId() }), 1));
                            }
                        }

                        Log.d("LEGOID", "added " + video.element.getId() + " with title " + video.element.getTitle());

                        // Get this video locally.
                        Disposable disposable = getVideoRepository().getVideo(UUID
                                .fromString(video.element.getId())).subscribe(
                                        // When data present in the DB.
                                        new Consumer<VideoItem>() {
                                            @Override
                                            public final void accept(final VideoItem item) {
                                                Log.d("LEGOID", "video " + video.element.getId()
                                                        + " and title "
                                                        + video.element.getTitle()
                                                        + " found in DB");

                                                // Mark as favorite.
                                                if (!item.getFavorite()) {
                                                    // The favourite flag is set in memory only. The
                                                    // insertVideo below stores it together with the
                                                    // playlist ids.
                                                    item.setFavorite(true);
                                                }
                                                // Update the playlists containing this video.
                                                if (sharedVideos.containsKey(video.element.getId())) {
                                                    synchronized (HomeActivity.this) {
                                                        MyMoviesViewModel.SharedVideoMetadata shareVideo = sharedVideos
                                                                        .get(video.element.getId());

                                                        item.setPlaylistId((new JSONArray(shareVideo != null ? shareVideo.getPlaylistIdList() : null)).toString());
                                                    }

                                                    Disposable disposable = Single.fromCallable(new Callable<Unit>() {
                                                        @Override
                                                        public final Unit call() {
                                                            getVideoDao().insertVideo(item);
                                                            return Unit.INSTANCE;
                                                        }
                                                    }).subscribe(new Consumer<Unit>() {
                                                        @Override
                                                        public final void accept(final Unit unit) {
                                                            Log.d("LEGOID", "updated video " + video.element.getId() + " in DB");
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public final void accept(final Throwable error) {
                                                            Log.d("LEGOID", "failed to update video " + video.element.getId() + " in DB");
                                                        }
                                                    });
                                                    ExtensionsKt.plusAssign(disposables, disposable);
                                                } else {
                                                    new Throwable("Shared map does not contains " + video.element.getId());
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public final void accept(final Throwable t) {
                                                Log.d("LEGOID", "video " + video.element.getId()
                                                        + " and title "
                                                        + video.element.getTitle()
                                                        + " not found in DB");

                                                // Same date defaults as in loadPersonalPlaylist: a
                                                // zero start date means now, and a zero end date
                                                // means three months from now.
                                                Date fromDate;
                                                if (video.element.getStartDate() != 0L) {
                                                    fromDate = new Date(video.element.getStartDate());
                                                } else {
                                                    fromDate = (new GregorianCalendar()).getTime();
                                                }
                                                Log.d("LEGOID", "from date is: " + fromDate);

                                                Date toDate;
                                                if (video.element.getEndDate() != 0L) {
                                                    toDate = new Date(video.element.getEndDate());
                                                } else {
                                                    GregorianCalendar calendar = new GregorianCalendar();
                                                    calendar.add(2, 3);
                                                    toDate = calendar.getTime();
                                                }
                                                Log.d("LEGOID", "to date is: " + toDate);

                                                UUID id = UUID
                                                        .fromString(video.element.getId());
                                                String title = video.element.getTitle();
                                                String description = video.element.getDescription();
                                                Uri image = Uri.parse(video.element.getCoverImage());
                                                int pegi = Integer.parseInt(video.element.getDuration());
                                                Availability availability = new Availability(fromDate, toDate);
                                                Uri videoURL = Uri.parse(video.element.getVideoUrl());
                                                Uri downloadURL = Uri.parse(video.element.getDownloadUrl());
                                                // Attach the playlists this video is shared in.
                                                String jsonPlaylistIds;
                                                // The playlist ids are read under the lock because
                                                // other rails may still be appending to this video's
                                                // list.
                                                synchronized (HomeActivity.this) {
                                                    MyMoviesViewModel.SharedVideoMetadata playlistIds = sharedVideos.get(video.element.getId());

                                                    jsonPlaylistIds = (new JSONArray(playlistIds != null ? playlistIds.getPlaylistIdList() : null)).toString();
                                                }

                                                // Unlike the rows made in loadPersonalPlaylist, this
                                                // one carries the JSON list of the playlists the
                                                // video was shared in.
                                                final VideoItem item = new VideoItem(id,
                                                        title, description, image, "en",
                                                        pegi, availability, videoURL, downloadURL,
                                                        false, 0, true, jsonPlaylistIds);

                                                // The insert runs on the thread that delivers this
                                                // error callback, because fromCallable without a
                                                // scheduler executes at subscribe time.
                                                Disposable disposable = Single.fromCallable(new Callable<Unit>() {
                                                    @Override
                                                    public final Unit call() {
                                                        getVideoDao().insertVideo(item);
                                                        return Unit.INSTANCE;
                                                    }
                                                }).subscribe(new Consumer<Unit>() {
                                                    @Override
                                                    public final void accept(final Unit unit) {
                                                        Log.d("LEGOID", "inserted video " + video.element.getId() + " in DB");
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public final void accept(final Throwable error) {
                                                        Log.d("LEGOID", "failed to insert video " + video.element.getId() + " in DB");
                                                    }
                                                });
                                                ExtensionsKt.plusAssign(disposables, disposable);
                                            }
                                        }
                                );

                        ExtensionsKt.plusAssign(disposables, disposable);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(final Throwable t) {
                        Log.e("LEGOID", "Error downloading playlist!");
                    }
                });

        ExtensionsKt.plusAssign(disposables, disposable);
    }

    /**
     * Companion for class object.
     */
    public static final class Companion {
        /**
         * Has no members other than its constructors. The public constructor ignores its marker
         * argument and delegates here, and it is how the static Companion field is created.
         */
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Grid layout manager for the theme list, created in onCreate with the span count returned by
     * getThemeSpanCount.
     */
    public static final class GridLayoutManagerWrapper extends GridLayoutManager {
        public GridLayoutManagerWrapper(Context context, int spanCount) {
            super(context, spanCount);
        }

        /* Swallows the exceptions thrown when a layout pass runs before the themes are ready. */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // When the base layout throws either exception, the stack trace is printed and the
            // NullPointerException case also logs through DebugLog. The exception is not rethrown,
            // so this layout pass ends without laying out the children.
            try {
                super.onLayoutChildren(recycler, state);

            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                DebugLog.INSTANCE.log("Themes layouts are not initialized yet");
            }
        }
    }
}
