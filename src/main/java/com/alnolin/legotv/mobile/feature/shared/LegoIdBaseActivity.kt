/*
 * Abstract activity that shows the current user's avatar on a floating action button, keeps that
 * button current with login and network changes, and builds the shared login, congratulations and
 * region-error dialogs. Subclasses pass their button to bindFab. The readiness and user observers
 * then attach the click handler and redraw the button through refreshFab. A connectivity receiver,
 * active only between onResume and onPause, redraws the button too and calls legoId.initPresenter
 * when the network is back. Activity results go to AccountListeners, and a logout clears stored
 * and in-memory favourites. Companion state is process-wide and shared by every subclass.
 */
package com.alnolin.legotv.mobile.feature.shared

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.LEGOTVApplication
import com.alnolin.legotv.mobile.account.AccountListener
import com.alnolin.legotv.mobile.account.AccountListeners
import com.alnolin.legotv.mobile.account.config.IdentityProvider
import com.alnolin.legotv.mobile.account.getLegoIdUserLiveData
import com.alnolin.legotv.mobile.account.isLoggedIntoLegoId
import com.alnolin.legotv.mobile.account.observeLegoIdReadyState
import com.alnolin.legotv.mobile.account.observeLegoIdUser
import com.alnolin.legotv.mobile.account.presentLegoIdLogin
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesAdapter
import com.alnolin.legotv.mobile.feature.personal.PersonalActivity
import com.alnolin.legotv.mobile.storage.friends.FriendDao
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.storage.video.VideoStorage
import com.alnolin.legotv.mobile.util.DebugLog
import com.alnolin.legotv.mobile.util.intentFor
import com.alnolin.legotv.mobile.util.isNetworkAvailable
import com.alnolin.legotv.mobile.util.GlideExtensionsKt.withFragment
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class LegoIdBaseActivity : DaggerAppCompatActivity(), AccountListener {

    /**
     * Selects which avatar URL string resource getAvatarUri formats with the user id.
     */
    enum class AvatarType {
        HEAD, BIGHEAD, LARGE
    }

    companion object {
        /**
         * Process-wide slot behind getVideoItemForFullScreen. Reading it before
         * setVideoItemForFullScreen or setVideoItem has run throws
         * UninitializedPropertyAccessException, because it is lateinit.
         */
        private lateinit var videoItemForFullScreen: VideoItem

        @JvmStatic fun setVideoItemForFullScreen(value: VideoItem) { videoItemForFullScreen = value }

        @JvmStatic fun getVideoItemForFullScreen(): VideoItem = videoItemForFullScreen
        /**
         * Starts as ORIENTATION_UNDEFINED. The login dialog overwrites it with the current
         * orientation just before presenting login.
         */
        var orientation: Int = Configuration.ORIENTATION_UNDEFINED
        val bindingState: ObservableBoolean = ObservableBoolean()
    }

    /**
     * These three are lateinit. The connectivity receiver reads legoId, clearFriends reads
     * friendDao and a logout reads videosDao, and each read throws if the field was never
     * assigned.
     */
    lateinit var legoId: IdentityProvider
    lateinit var videosDao: VideoStorage
    lateinit var friendDao: FriendDao
    /**
     * Set to true when the button launches PersonalActivity; nothing in this class sets it back to
     * false.
     */
    var personalOpened: Boolean = false
    /**
     * When false, refreshFab hides the button whatever the login or network state.
     */
    var autoRefresh = true

    private val connectivityFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    /**
     * Initialised at construction, so taps within the first second after the activity is created
     * are also rejected.
     */
    private var lastClickTime = SystemClock.elapsedRealtime()

    private var fab: FloatingActionButton? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Runs after the superclass has handled the result and passes on only the codes and this
        // activity, not the data intent.
        AccountListeners.Companion.dispatchActivityResult(requestCode, resultCode, this)
    }

    override fun onResume() {
        super.onResume()
        refreshFab()
        // Each register here is paired with the unregister in onPause. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the pairing must stay
        // balanced.
        registerReceiver(connectivityReceiver, connectivityFilter)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(connectivityReceiver)
    }

    /**
     * A null button is accepted, and refreshFab then does nothing to it. The click handler is
     * attached only once the ready state reports true, while every user change redraws the button.
     */
    fun bindFab(fab: FloatingActionButton?) {
        this.fab = fab
        observeLegoIdReadyState { state ->
            if (state) {
                bindFabClick()
            }
        }
        observeLegoIdUser {
            refreshFab()
        }
    }

    private fun bindFabClick() {
        refreshFab()
        // In the full-screen player the button still shows the avatar, but tapping it opens
        // nothing.
        if (this !is FullscreenVideoActivity) {
            fab?.setOnClickListener {
                // Debounce repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    // Only accepted taps reset the timestamp. After a tap at 0 ms, taps at 500 and
                    // 1000 ms are rejected because the check is strictly greater than 1000, and a
                    // tap at 1500 ms opens the screen.
                    lastClickTime = SystemClock.elapsedRealtime()
                    personalOpened = true
                    startActivity(PersonalActivity.createIntent(this, false))
                }
            }
        }
    }

    private fun refreshFab() {
        // Without network or with autoRefresh off, the button is hidden even for a logged-in user.
        if (autoRefresh && isNetworkAvailable(this)) {
            fab?.apply {
                if (isLoggedIntoLegoId()) {
                    // This is null when the user data has no id, and that null is still passed to
                    // load.
                    val avatarUri = getAvatarUri(AvatarType.BIGHEAD)
                    withFragment(this@LegoIdBaseActivity)
                        .asBitmap()
                        .load(avatarUri)
                        .applyCenterCrop()
                        .applyTransform(CircleCrop())
                        .into(this)
                    // Ending with show makes the button visible again if an earlier refresh hid it
                    // in the else branch below.
                    hide()
                    show()
                } else {
                    setImageResource(R.drawable.ic_life)
                    hide()
                    show()
                }
            }
        } else {
            fab?.hide()
        }
    }

    fun setVideoItem(value: VideoItem) {
        // Writes the same companion slot as setVideoItemForFullScreen, so every instance reading
        // getVideoItemForFullScreen sees this value.
        videoItemForFullScreen = value
    }

    fun clearFriends() {
        // Deletes all friends on the background executor. The Disposable is not kept, so the
        // delete goes ahead even if the activity finishes first.
        Single.fromCallable { friendDao.deleteAll() }
            .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Built at construction, so it already exists when onResume first registers it.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshFab()
            // Every connectivity change redraws the button, so a lost connection hides it.
            // initPresenter is called only once the network is available.
            if (isNetworkAvailable(context)) {
                legoId.initPresenter()
            }
        }
    }

    /**
     * Returns null when there is no current user or the user has no id. For example, BIGHEAD with
     * id 42 formats LEGO_ID_AVATAR_BIGHEAD_URL with "42".
     */
    fun getAvatarUri(avatarType: AvatarType): Uri? {
        return getLegoIdUserLiveData().value?.userId?.let {
            val resource = when (avatarType) {
                AvatarType.HEAD -> R.string.LEGO_ID_AVATAR_HEAD_URL
                AvatarType.BIGHEAD -> R.string.LEGO_ID_AVATAR_BIGHEAD_URL
                AvatarType.LARGE -> R.string.LEGO_ID_AVATAR_LARGE_URL
            }
            // This return inside let exits getAvatarUri directly with the parsed URI.
            return Uri.parse(getString(resource, it.toString()))
        }
    }

    fun getAvatarUri(userId: String, avatarType: AvatarType): Uri? {
        // The URL is built from the userId argument, yet the method still returns null whenever
        // the user live data holds no value.
        getLegoIdUserLiveData().value ?: return null
        val resource = when (avatarType) {
            AvatarType.HEAD -> R.string.LEGO_ID_AVATAR_HEAD_URL
            AvatarType.BIGHEAD -> R.string.LEGO_ID_AVATAR_BIGHEAD_URL
            AvatarType.LARGE -> R.string.LEGO_ID_AVATAR_LARGE_URL
        }
        return Uri.parse(getString(resource, userId))
    }

    /**
     * Logged-in users get the congratulations dialog under tag. Everyone else gets the login
     * dialog, which always uses its own fixed tag and ignores this one.
     */
    fun showMovieDialog(tag: String): CustomDialog? {
        return if (isLoggedIntoLegoId()) {
            createCongratsDialog(tag)
        } else {
            createLoginDialog()
        }
    }

    /**
     * Dismisses the dialog that the fragment manager kept under tag through a recreation, so the
     * screen shows it once when it shows it again.
     */
    fun dismissRestoredDialog(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
    }

    /**
     * Shown at once with show() under the fixed tag MY_MOVIES_LOGGED_OUT. The OK handler re-checks
     * login, since the state may change while the dialog is open. If logged in, it opens
     * MyMoviesActivity; otherwise it records the orientation and presents login.
     */
    fun createLoginDialog(): CustomDialog {
        val bundle = Bundle().apply {
            putInt("CUSTOM_DIALOG_TITLE", R.string.login)
            putInt("CUSTOM_DIALOG_SUBTITLE", R.string.add_mymovies_login)
            putInt("CUSTOM_DIALOG_IMAGE", R.drawable.minifig_pleaselogin)
            putInt("CUSTOM_DIALOG_DESCRIPTION", R.string.login_sign_up_lego_id)
            putInt("CUSTOM_LEFT_BUTTON_IMAGE", R.drawable.btn_green_arrow)
            putInt("CUSTOM_DIALOG_LEFT_BUTTON_LABEL", R.string.login)
        }
        return CustomDialog.newInstance(bundle).let { customDialog ->
            customDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
            customDialog.setOkButtonListener {
                customDialog.dismiss()
                if (isLoggedIntoLegoId()) {
                    startActivity(intentFor<MyMoviesActivity>())
                } else {
                    orientation = resources.configuration.orientation
                    presentLegoIdLogin()
                }
            }
            customDialog.show(supportFragmentManager, "MY_MOVIES_LOGGED_OUT")
            customDialog
        }
    }

    /**
     * The close and cancel handlers both dismiss and open MyMoviesActivity unconditionally, while
     * OK opens it only if the user is still logged in.
     */
    fun createCongratsDialog(tag: String): CustomDialog {
        val bundle = Bundle().apply {
            putInt("CUSTOM_DIALOG_TITLE", R.string.congratulations)
            putInt("CUSTOM_DIALOG_SUBTITLE", R.string.first_video_added)
            putInt("CUSTOM_DIALOG_IMAGE", R.drawable.congrats)
            putInt("CUSTOM_LEFT_BUTTON_IMAGE", R.drawable.btn_green_arrow)
            putInt("CUSTOM_DIALOG_LEFT_BUTTON_LABEL", R.string.confirmation)
            putInt("CUSTOM_DIALOG_DESCRIPTION", R.string.redirect_to_my_movies)
        }
        return CustomDialog.newInstance(bundle).let { customDialog ->
            customDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
            customDialog.setCloseButtonListener {
                customDialog.dismiss()
                startActivity(intentFor<MyMoviesActivity>())
            }
            customDialog.setCancelButtonListener {
                customDialog.dismiss()
                startActivity(intentFor<MyMoviesActivity>())
            }
            customDialog.setOkButtonListener {
                customDialog.dismiss()
                if (isLoggedIntoLegoId()) {
                    startActivity(intentFor<MyMoviesActivity>())
                }
            }
            // The dialog is added under the caller's tag, which is what dismissRestoredDialog
            // looks up. commit is asynchronous and throws IllegalStateException if called after
            // the activity state is saved.
            supportFragmentManager.beginTransaction().add(customDialog, tag).commit()
            customDialog
        }
    }

    /**
     * Single-button dialog whose OK only dismisses it. Unlike the other two dialogs, its bundle
     * has no description entry.
     */
    fun createRegionErrorDialog(tag: String): CustomDialog {
        val bundle = Bundle().apply {
            putInt("CUSTOM_DIALOG_TITLE", R.string.error_genericTitle)
            putInt("CUSTOM_DIALOG_SUBTITLE", R.string.unavailable_movie_region)
            putInt("CUSTOM_DIALOG_IMAGE", R.drawable.ic_sad_clown)
            putInt("CUSTOM_LEFT_BUTTON_IMAGE", R.drawable.btn_green_off)
            putInt("CUSTOM_DIALOG_LEFT_BUTTON_LABEL", R.string.confirmation)
        }
        return CustomDialog.newInstance(bundle).let { customDialog ->
            customDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
            customDialog.setOkButtonListener { customDialog.dismiss() }
            supportFragmentManager.beginTransaction().add(customDialog, tag).commit()
            customDialog
        }
    }

    private fun clearVideos() {
        // Resets favourite flags in video storage on the background executor, then logs on the
        // main thread when done. It is called only from onLogoutSuccess.
        Observable.fromCallable { videosDao.clearFavorites() }
            .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { Log.e("LEGOID", "favorite status reset!") }
    }

    /**
     * Like the other login and registration callbacks here except onLogoutSuccess, this one only
     * logs. Override members stay open, so subclasses can add behaviour.
     */
    override fun onLoginSuccess(context: Context) {
        DebugLog.log("onLoginSuccess")
        Log.e("LEGOID", "onLoginSuccess")
    }

    override fun onLoginFailed(context: Context) {
        DebugLog.log("onLoginFailed")
    }

    override fun onLoginCancelled(context: Context) {
        DebugLog.log("onLoginCancelled")
    }

    override fun onRegisterFullAccountSuccess(context: Context) {
        DebugLog.log("onRegisterFullAccountSuccess")
    }

    override fun onRegisterFullAccountFailed(context: Context) {
        DebugLog.log("onRegisterFullAccountFailed")
    }

    override fun onRegisterFullAccountCancelled(context: Context) {
        DebugLog.log("onRegisterFullAccountCancelled")
    }

    /**
     * The storage reset is asynchronous and may finish after this returns. The MyMoviesManager id
     * set, if present, and MyMoviesAdapter.sharedOwners are cleared immediately on the calling
     * thread.
     */
    override fun onLogoutSuccess(context: Context) {
        DebugLog.log("onLogoutSuccess")

        clearVideos()
        MyMoviesManager.getFavoriteIds().value?.clear()
        MyMoviesAdapter.sharedOwners.clear()
    }
}
