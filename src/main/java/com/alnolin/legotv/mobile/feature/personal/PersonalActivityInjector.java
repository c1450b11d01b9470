/*
 * Sets the friends repository field on a PersonalActivity that already exists.
 */
package com.alnolin.legotv.mobile.feature.personal;

import com.alnolin.legotv.mobile.storage.friends.FriendRepository;

public final class PersonalActivityInjector {
  public static void injectRepository(PersonalActivity instance, FriendRepository repository) {
    instance.friendsRepository = repository;
  }
}
