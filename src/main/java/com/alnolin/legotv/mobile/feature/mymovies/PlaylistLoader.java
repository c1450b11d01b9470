/*
 * Callable that removeAll runs on the background executor. It requests the user's playlist
 * summaries and passes them to PlaylistsLoadedConsumer, logging failures through
 * PlaylistsErrorConsumer.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.Callable;

final class PlaylistLoader implements Callable<Disposable> {
   final MyMoviesManager manager;
   final String userId;

   PlaylistLoader(MyMoviesManager manager, String userId) {
      this.manager = manager;
      this.userId = userId;
   }

   public final Disposable loadPlaylists() {
      String userId = this.userId;
      // No user id means no request and a null result.
      return userId != null
            ? manager.getSharingRepository().getPlaylistSummaries(userId)
                  .subscribe(new PlaylistsLoadedConsumer(userId, this), PlaylistsErrorConsumer.INSTANCE)
            : null;
   }

   @Override
   public Disposable call() {
      return this.loadPlaylists();
   }
}
