/*
 * Turns each favorites list from the local store into an upload request. It maps the adapter's
 * shared-owner table to owner user ids and keeps the store's videos in the in-memory favorite
 * order. It then asks for the user's playlist summaries so PlaylistUploadConsumer can upload both,
 * and that request joins the manager's favoriteDisposables. The manager field is package-visible
 * for that consumer.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesAdapter;
import com.alnolin.legotv.mobile.storage.video.VideoItem;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

final class SyncConsumer implements Consumer<List<VideoItem>> {
   final MyMoviesManager manager;
   private final String userId;

   SyncConsumer(MyMoviesManager manager, String userId) {
      this.manager = manager;
      this.userId = userId;
   }

   @Override
   public void accept(List<VideoItem> list) {
      this.syncVideos(list);
   }

   public final void syncVideos(List<VideoItem> list) {
      if (list != null) {
         Map<?, ?> sharedOwners = MyMoviesAdapter.Companion.getSharedOwners();
         // Keeps each key but replaces its SharedVideoMetadata value with the owner's user id; any
         // other value type fails the cast.
         Map<Object, Object> ownerIds = new LinkedHashMap<>(MapsKt.mapCapacity(sharedOwners.size()));
         for (Map.Entry<?, ?> entry : sharedOwners.entrySet()) {
            ownerIds.put(entry.getKey(), ((MyMoviesViewModel.SharedVideoMetadata) entry.getValue()).getUserId());
         }

         // Hashtable does not keep the LinkedHashMap's order, and it throws on a null key or
         // value, such as a null owner id.
         Hashtable orderOfSharedVideos = new Hashtable<>(ownerIds);
         Log.d("LEGOID", "MyMoviesManager. sync() - order of shared videos is: " + orderOfSharedVideos);
         ArrayList<VideoItem> videos = new ArrayList<>(list);
         // Id strings at the same index as videos, for indexOf lookups.
         List<String> igRefs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));
         for (VideoItem item : videos) {
            igRefs.add(item.getInvariantId().toString());
         }

         ArrayList<String> favoriteList = MyMoviesManager.Companion.getFavoriteIds().getValue();
         ArrayList<VideoItem> uploadList = new ArrayList<>();
         // Favorites in their stored order, limited to the videos that are known locally.
         if (!videos.isEmpty() && favoriteList != null) {
            // Favorites [c, a] with store videos [a, b, c] give uploadList [c, a]: b is not a
            // favorite, and favorite ids missing from the store are skipped.
            for (String favoriteRef : favoriteList) {
               int index = igRefs.indexOf(favoriteRef);
               if (index >= 0) {
                  uploadList.add(videos.get(index));
               }
            }
         }

         List<Object> uploadIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uploadList, 10));
         for (VideoItem item : uploadList) {
            uploadIds.add(item.getInvariantId());
         }
         Log.d("LEGOID", "these should be uploaded: " + uploadIds);
         String userId = this.userId;
         // Without a user id nothing is uploaded.
         if (userId != null) {
            Disposable disposable = manager.getSharingRepository().getPlaylistSummaries(userId)
                  .subscribe(new PlaylistUploadConsumer(userId, this, uploadList, orderOfSharedVideos), PlaylistErrorConsumer.INSTANCE);
            ExtensionsKt.plusAssign(manager.favoriteDisposables, disposable);
         }
      }
   }
}
