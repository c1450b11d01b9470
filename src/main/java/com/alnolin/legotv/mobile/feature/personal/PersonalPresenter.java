/*
 * Loads a user's friends and exposes the outcome as observable flags for data binding. loadFriends
 * fetches the list on the application's background executor and delivers each Resource on the
 * Android main thread. It passes each one to handleResource, which fills the adapter and updates
 * the flags. Errors raised by the stream itself go to ErrorLogger instead. At most one fetch
 * subscription is held at a time, and clearDisposables drops it.
 */
package com.alnolin.legotv.mobile.feature.personal;

import android.util.Log;

import androidx.databinding.ObservableBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.feature.friends.FriendsListAdapter;
import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.legotv.mobile.storage.friends.FriendItem;
import com.alnolin.legotv.mobile.storage.friends.FriendRepository;

import java.util.Collection;
import java.util.List;

public final class PersonalPresenter {
    private final FriendRepository friendsRepository;
    private final FriendsListAdapter friendsListAdapter;
    private final String userId;
    private final PersonalActivity activity;
    private final ObservableBoolean loggedIn;
    private final ObservableBoolean friendsOpen;
    private final CompositeDisposable disposables;
    /**
     * Flags start with placeholderVisible true and the others false; the first SUCCESS or ERROR
     * resource turns the placeholder off.
     */
    private ObservableBoolean errorVisible;
    private ObservableBoolean placeholderVisible;
    private ObservableBoolean friendsEmpty;

  public final FriendsListAdapter getFriendsAdapter() {
      return this.friendsListAdapter;
  }

    public final ObservableBoolean getLoggedIn() {
        return this.loggedIn;
    }

    public final ObservableBoolean getFriendsOpen() {
        return this.friendsOpen;
    }

    public final ObservableBoolean getPlaceholderVisible() {
        return this.placeholderVisible;
    }

    public final ObservableBoolean getFriendsEmpty() {
        return this.friendsEmpty;
    }

    public PersonalPresenter(FriendRepository friendsRepository, FriendsListAdapter friendsListAdapter, String userId, PersonalActivity context) {
        super();
        this.friendsRepository = friendsRepository;
        this.friendsListAdapter = friendsListAdapter;
        this.userId = userId;
        this.activity = context;
        this.loggedIn = new ObservableBoolean(false);
        this.friendsOpen = new ObservableBoolean(false);
        this.disposables = new CompositeDisposable();
        this.errorVisible = new ObservableBoolean(false);
        this.placeholderVisible = new ObservableBoolean(true);
        this.friendsEmpty = new ObservableBoolean(false);
  }

    /**
     * Gives the anonymous subscriber in loadFriends a route to the private handleResource.
     */
    public static final void access$handleResource(PersonalPresenter presenter, Resource resource) {
        presenter.handleResource(resource);
    }

    /**
     * With a null userId this only logs; otherwise it replaces any running fetch with a new one.
     */
    public final void loadFriends() {
      if (this.userId != null) {
          CompositeDisposable disposables = this.disposables;
          // Clearing first disposes the previous fetch, so a repeated call cannot let an older
          // result overwrite the adapter after a newer one.
          disposables.clear();
          // subscribeOn moves the repository work off the main thread, and observeOn brings each
          // Resource back to it, because handleResource touches the adapter and the binding flags.
          Disposable subscription = this.friendsRepository.fetchFriends(this.userId).subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer)(new Consumer() {
                  @Override
                  public void accept(Object value) {
                      this.onResource((Resource)value);
                  }

                  public final void onResource(Resource<? extends List<FriendItem>> it) {
                      PersonalPresenter presenter = PersonalPresenter.this;
                      PersonalPresenter.access$handleResource(presenter, it);
                  }
              }), (Consumer)ErrorLogger.INSTANCE);
          // Earlier subscriptions are disposed above, so disposables holds only this one.
          ExtensionsKt.plusAssign(disposables, subscription);
      }

      // Logs how many subscriptions are held: 1 right after a fetch starts, or with no userId
      // whatever count the set already had.
      Log.d("MY DATA", String.valueOf(this.disposables.size()));
  }

    /**
     * Disposes the current fetch so no further Resource reaches handleResource; the set stays
     * usable for a later loadFriends.
     */
    public final void clearDisposables() {
        this.disposables.clear();
    }

    /**
     * Only SUCCESS and ERROR change state; any other status falls to default and changes nothing.
     */
    private final void handleResource(Resource<? extends List<FriendItem>> resource) {
      switch (resource.getStatus()) {
          case SUCCESS:
              Log.d("PERSONAL PAGE", this.friendsEmpty.toString() + "handle");
              // A null or empty result leaves the adapter's current items in place instead of
              // replacing them with nothing.
              if (resource.getData() != null && true ^ ((Collection)resource.getData()).isEmpty()) {
                  this.friendsListAdapter.replaceItems(resource.getData());
              }

              ObservableBoolean friendsEmpty = this.friendsEmpty;
              List<FriendItem> data = resource.getData();
              // friendsEmpty is true only when isEmpty() holds and the result is null or empty.
              // Any other success sets it false.
              friendsEmpty.set(this.friendsListAdapter.isEmpty() && (data == null || data.isEmpty()));
              // Example: if the adapter holds no items and the first result is an empty list,
              // friendsEmpty becomes true and the placeholder hides.
              this.placeholderVisible.set(false);
              break;
          case ERROR:
              // An error hides the placeholder and sets errorVisible. friendsEmpty keeps its
              // previous value.
              this.errorVisible.set(true);
              this.placeholderVisible.set(false);
              break;
          default:
              break;
      }

  }
}
