/*
 * Runs during removeAll once the playlist summaries arrive. It takes the id of the first playlist
 * named "personal" and uploads an empty video list and an empty owner table for it, reporting to
 * RemoveAllSuccessConsumer or PlaylistUploadErrorConsumer.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import com.alnolin.legotv.mobile.playlist.SharedWithMeResponse;
import com.alnolin.legotv.mobile.playlist.SharedWithMeResponseItem;

import java.util.ArrayList;
import java.util.Hashtable;

import io.reactivex.functions.Consumer;
import org.json.JSONException;

final class PlaylistsLoadedConsumer implements Consumer<SharedWithMeResponse> {
   final String userId;
   final PlaylistLoader loader;

   PlaylistsLoadedConsumer(String userId, PlaylistLoader loader) {
      this.userId = userId;
      this.loader = loader;
   }

   @Override
   public final void accept(SharedWithMeResponse t) throws JSONException {
      Log.d("LEGOID", "there are " + t.getData().size() + " playlists");
      String playlistId = "";
      // With no playlist named personal the initial id is passed on. The upload's Disposable is
      // not kept, so the manager's dispose cannot cancel it.
      for (SharedWithMeResponseItem item : t.getData()) {
         if (item.getName() != null && item.getName().equals("personal")) {
            playlistId = item.getId();
            Log.d("LEGOID", "found personal playlist for upload");
            break;
         }
      }

      // Upload an empty personal playlist to remove all favorites remotely.
      loader.manager.getSharingRepository().createPersonalPlaylist(userId, playlistId, new ArrayList<>(), new Hashtable<>())
            .subscribe(RemoveAllSuccessConsumer.INSTANCE, PlaylistUploadErrorConsumer.INSTANCE);
   }
}
