/*
 * Writes injected storage and account objects straight into a LegoIdBaseActivity's fields, using
 * one static setter per field and no checks.
 */
package com.alnolin.legotv.mobile.feature.shared;

import com.alnolin.legotv.mobile.account.config.IdentityProvider;
import com.alnolin.legotv.mobile.storage.friends.FriendDao;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

public final class ItemBindings {
   public static void setStorageItem(LegoIdBaseActivity target, VideoStorage videoStorage) {
      target.videosDao = videoStorage;
   }

   public static void setFriendStorage(LegoIdBaseActivity target, FriendDao friendDao) {
      target.friendDao = friendDao;
   }

   /**
    * The account provider is stored in the field named legoId.
    */
   public static void setDetail(LegoIdBaseActivity target, IdentityProvider accountProvider) {
      target.legoId = accountProvider;
   }
}
