package com.alnolin.legotv.mobile.feature.shared;

import com.alnolin.legotv.mobile.account.config.AccountProvider;
import com.alnolin.legotv.mobile.storage.friends.FriendDao;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

/**
 * Each setter stores one dependency in the target activity's field as given, with no null check.
 */
public final class ItemBindings {
   public static void setStorageItem(BaseActivity target, VideoStorage videoStorage) {
      target.videoStorage = videoStorage;
   }

   public static void setFriendItem(BaseActivity target, FriendDao friendDao) {
      target.friendDao = friendDao;
   }

   public static void setDetail(BaseActivity target, AccountProvider accountProvider) {
      target.accountProvider = accountProvider;
   }
}
