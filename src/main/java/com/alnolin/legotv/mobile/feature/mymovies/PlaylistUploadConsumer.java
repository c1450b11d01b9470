/*
 * Final step of a favorites sync. From the user's playlist summaries it takes the id of the first
 * playlist named "personal", then uploads the ordered favorites and the shared-owner table to it
 * through createPersonalPlaylist.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.playlist.SharedWithMeResponse;
import com.alnolin.legotv.mobile.playlist.SharedWithMeResponseItem;
import com.alnolin.legotv.mobile.storage.video.VideoItem;

import java.util.ArrayList;
import java.util.Hashtable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.json.JSONException;

final class PlaylistUploadConsumer implements Consumer<SharedWithMeResponse> {
   final String userId;
   final SyncConsumer syncConsumer;
   final ArrayList<VideoItem> uploadList;
   final Hashtable hashtable;

   PlaylistUploadConsumer(String userId, SyncConsumer syncConsumer, ArrayList<VideoItem> uploadList, Hashtable hashtable) {
      this.userId = userId;
      this.syncConsumer = syncConsumer;
      this.uploadList = uploadList;
      this.hashtable = hashtable;
   }

   @Override
   public final void accept(SharedWithMeResponse t) throws JSONException {
      // If no playlist is named personal, this initial value is what createPersonalPlaylist
      // receives.
      String playlistId = "";
      Log.d("LEGOID", "there are " + t.getData().size() + " playlists");
      for (SharedWithMeResponseItem item : t.getData()) {
         if (item.getName() != null && item.getName().equals("personal")) {
            playlistId = item.getId();
            Log.d("LEGOID", "found personal playlist for upload");
            break;
         }
      }

      MyMoviesManager manager = syncConsumer.manager;
      Disposable consumer = manager.getSharingRepository()
            .createPersonalPlaylist(userId, playlistId, uploadList, hashtable)
            .subscribe(UploadSuccessConsumer.INSTANCE, UploadErrorConsumer.INSTANCE);
      // Tracking the upload in favoriteDisposables lets the next syncFavorites or dispose cancel
      // it.
      ExtensionsKt.plusAssign(manager.favoriteDisposables, consumer);
   }
}
