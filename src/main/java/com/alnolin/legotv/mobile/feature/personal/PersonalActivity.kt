/*
 * Shows an account screen with the signed-in user's name and avatar images, buttons for login,
 * registration and logout, and a friends list that can be toggled open. onCreate builds a
 * PersonalPresenter from the injected FriendRepository, the list adapter and the current access
 * token, then binds it to the layout. The click handlers open the friends list by setting the
 * presenter's friendsOpen flag and calling loadFriends. The open logout dialog and the friends
 * flag are saved in onSaveInstanceState and read back in onCreate. onResume redraws the account
 * views each time, and a successful login, full registration or logout closes the screen.
 */
package com.alnolin.legotv.mobile.feature.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.PersonalPageBinding
import com.alnolin.legotv.mobile.feature.friends.FriendsListAdapter
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter
import com.alnolin.legotv.mobile.feature.shared.CustomDialog
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.legotv.mobile.feature.shared.decoration.SpacingItemDecoration
import com.alnolin.legotv.mobile.account.AccountListeners
import com.alnolin.legotv.mobile.account.AccountState
import com.alnolin.legotv.mobile.account.getLegoIdAccessToken
import com.alnolin.legotv.mobile.account.getLegoIdUserLiveData
import com.alnolin.legotv.mobile.account.isLoggedIntoLegoId
import com.alnolin.legotv.mobile.account.logoutOfLegoId
import com.alnolin.legotv.mobile.account.presentLegoIdLogin
import com.alnolin.legotv.mobile.account.presentRegisterLegoIdChild
import com.alnolin.legotv.mobile.storage.friends.FriendRepository
import com.alnolin.legotv.mobile.util.GlideApp
import com.alnolin.legotv.mobile.util.ScreenUtils
import com.alnolin.legotv.mobile.util.intentFor
import javax.inject.Inject

class PersonalActivity : LegoIdBaseActivity() {
    private lateinit var binding: PersonalPageBinding
    private lateinit var viewModel: PersonalPresenter
    private lateinit var friendsListAdapter: FriendsListAdapter
    /**
     * The field starts at creation time, not zero, so a tap on the logout container in the first
     * second after the activity is created is ignored too.
     */
    private var lastLogoutClickTime: Long = SystemClock.elapsedRealtime()

    @Inject
    lateinit var friendsRepository: FriendRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal)
        friendsListAdapter = FriendsListAdapter()

        friendsListAdapter.selectionMode.set(false)
        friendsListAdapter.setAvatarSize(resources.getDimensionPixelSize(R.dimen.share_button_size))

        val accessToken = getLegoIdAccessToken()

        // The token is read only once, at creation.
        viewModel = PersonalPresenter(friendsRepository, friendsListAdapter, accessToken, this)

        binding.run {
            setViewModel(this@PersonalActivity.viewModel)
        }

        // Show the logout dialog again if it was open when the state was saved
        if (savedInstanceState != null) {
            // The key is present only when onSaveInstanceState found an attached fragment tagged
            // "LOGOUT". dismissRestoredDialog is called with the same tag before a new dialog is
            // shown.
            if (savedInstanceState.containsKey("LOGOUT")) {
                dismissRestoredDialog("LOGOUT")
                showLogoutDialog("LOGOUT")
            }
            // The bundle keeps only the flag, not the loaded friends, so the list is loaded again
            // when the flag is restored as true.
            if (savedInstanceState.containsKey("FRIEND_BUTTON_PRESSED")) {
                viewModel.friendsOpen.set(savedInstanceState.getBoolean("FRIEND_BUTTON_PRESSED"))
                if (viewModel.friendsOpen.get()) {
                    viewModel.loadFriends()
                }
            }
        }

        // The item click only logs the signed-in user's id and the tapped friend's id. The cast to
        // AccountState is non-null, so a user value has to be present when an item is tapped.
        binding.friendsList.setupFriendsList(
            viewModel.friendsAdapter,
            LinearLayoutManager(this),
            SpacingItemDecoration(
                this,
                R.dimen.friend_item_padding
            )
        ) { position ->
            val user = viewModel.friendsAdapter.getItem(position)
            Log.d("LEGOID",  "show user ${(getLegoIdUserLiveData().value as AccountState).userId} with user ${user.id}")
        }

        // This registration is paired with removeListener in onDestroy.
        AccountListeners.Companion.addListener(this)

        binding.logoutButton.setOnClickListener {
            presentLegoIdLogin()
        }

        binding.logoutContainer.setOnClickListener {
            if (isLoggedIntoLegoId()) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastLogoutClickTime > 1000) {
                    showLogoutDialog("LOGOUT")
                    lastLogoutClickTime = SystemClock.elapsedRealtime()
                }
            }
        }

        binding.signInButton.setOnClickListener {
            presentRegisterLegoIdChild()
        }

        binding.closeButton.setOnClickListener {
            finish()
        }

        // Each time the list opens, friends are loaded again. Closing the list only clears the
        // flag and does not load or clear anything here.
        binding.friendsButton.setOnClickListener {
            if (!viewModel.friendsOpen.get()) {
                viewModel.friendsOpen.set(true)
                viewModel.loadFriends()
            } else {
                viewModel.friendsOpen.set(false)
            }
        }

        // Tapping this layout can only close an open list; it never opens one.
        binding.smallLayout.setOnClickListener {
            if (viewModel.friendsOpen.get()) {
                viewModel.friendsOpen.set(false)
            }
        }
    }

    /**
     * The logout flag is written only while a fragment tagged "LOGOUT" is attached. The friends
     * flag is always written, so its containsKey check in onCreate passes on every restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (supportFragmentManager.findFragmentByTag("LOGOUT") != null) {
            outState.putBoolean("LOGOUT", true)
        }
        outState.putBoolean("FRIEND_BUTTON_PRESSED", viewModel.friendsOpen.get())
    }

    override fun onResume() {
        super.onResume()

        // A screen opened from video closes on resume when the device is not in portrait. The
        // return skips the transition and the account refresh.
        intent.takeIf { it.isOriginVideo && ScreenUtils.isPortrait(this).not() }?.let {
            finish()
            return
        }

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        refreshAccountViews()
    }

    /**
     * Each of these three account callbacks closes the screen after the base handling has run.
     */
    override fun onLoginSuccess(context: Context) {
        super.onLoginSuccess(context)
        finish()
    }

    override fun onRegisterFullAccountSuccess(context: Context) {
        super.onRegisterFullAccountSuccess(context)
        finish()
    }

    override fun onLogoutSuccess(context: Context) {
        super.onLogoutSuccess(context)
        finish()
    }

    /**
     * The presenter's disposables are cleared before the base teardown, and the listener added in
     * onCreate is removed last.
     */
    override fun onDestroy() {
        viewModel.clearDisposables()
        super.onDestroy()
        AccountListeners.Companion.removeListener(this)
    }

    /**
     * This runs on every resume, so a login state change made elsewhere shows up when the user
     * comes back. When logged in, Glide loads the BIGHEAD avatar into the small image and the
     * LARGE avatar into both personal images, each with a placeholder. When logged out, the same
     * placeholder drawables are set directly.
     */
    private fun refreshAccountViews() {
        // The loggedIn flag follows the login state and is recalculated on each bind.
        viewModel.loggedIn.set(isLoggedIntoLegoId())
        if (isLoggedIntoLegoId()) {
            binding.registerText.text = (getLegoIdUserLiveData().value as AccountState?)?.name
            GlideApp.with(this)
                .load(getAvatarUri(AvatarType.BIGHEAD))
                .applyPlaceholderRes(R.drawable.ic_avatar_outline)
                .into(binding.avatarImage)

            GlideApp.with(this)
                .load(getAvatarUri(AvatarType.LARGE))
                .applyPlaceholderRes(R.drawable.ic_personal)
                .into(binding.personalImage)

            GlideApp.with(this)
                .load(getAvatarUri(AvatarType.LARGE))
                .applyPlaceholderRes(R.drawable.ic_personal)
                .into(binding.personalFriendsImage)
        } else {
            binding.avatarImage.setImageResource(R.drawable.ic_avatar_outline)
            binding.personalImage.setImageResource(R.drawable.ic_personal)
            binding.personalFriendsImage.setImageResource(R.drawable.ic_personal)
        }
    }

    /**
     * Sets the layout manager and the optional decoration, and passes the click callback to the
     * adapter. It does not set this RecyclerView's adapter.
     */
    private fun RecyclerView.setupFriendsList(
        friendsAdapter: BindingAdapter<*>,
        layoutManager: LinearLayoutManager,
        itemDecoration: RecyclerView.ItemDecoration? = null,
        onItemClick: (Int) -> Unit
    ) {
        this.layoutManager = layoutManager
        itemDecoration?.also(::addItemDecoration)
        friendsAdapter.setItemClickListener(onItemClick)
    }


    /**
     * Arguments go to CustomDialog as resource ids under fixed keys. The tag given to show is the
     * one onSaveInstanceState looks up, so a dialog shown with a tag other than "LOGOUT" is not
     * restored.
     */
    fun showLogoutDialog(tag: String) {
        val args = Bundle().apply {
            putInt("CUSTOM_DIALOG_TITLE", R.string.logout)
            putInt("CUSTOM_DIALOG_SUBTITLE", R.string.logout_confirmation)
            putInt("CUSTOM_DIALOG_IMAGE", R.drawable.congrats)
            putInt("CUSTOM_LEFT_BUTTON_IMAGE", R.drawable.btn_green_arrow)
            putInt("CUSTOM_DIALOG_LEFT_BUTTON_LABEL", R.string.logout)
        }

        val dialog = CustomDialog.newInstance(args).apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, 0)
            // Confirming dismisses the dialog first, then logs out of the account and clears
            // friends.
            setOkButtonListener(View.OnClickListener {
                this.dismiss()
                logoutOfLegoId()
                clearFriends()
            })
        }

        dialog.show(supportFragmentManager, tag)
    }

    companion object {
        /**
         * Reads the extra that createIntent stores, and createIntent always stores it as a
         * Boolean.
         */
        private val Intent.isOriginVideo get() = getSerializableExtra("ORIGIN_VIDEO") as Boolean

        /**
         * Builds the intent that starts this screen. originVideo decides whether onResume closes
         * the screen when the device is not in portrait.
         */
        fun createIntent(context: Context, originVideo: Boolean): Intent {
            return context
                .intentFor(PersonalActivity::class)
                .putExtra("ORIGIN_VIDEO", originVideo)
        }
    }
}
