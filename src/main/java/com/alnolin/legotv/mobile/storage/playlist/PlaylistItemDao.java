/*
 * Declares the playlist storage operations: a bulk insert, and reactive reads by language or by id
 * within a language.
 */
package com.alnolin.legotv.mobile.storage.playlist;

import io.reactivex.Flowable;

import java.util.List;
import java.util.UUID;

public interface PlaylistItemDao {

    void insertAll(List<PlaylistItem> items);

    Flowable<List<PlaylistItem>> loadByLanguage(String language);

    Flowable<PlaylistItem> loadByIdAndLanguage(UUID invariantId, String language);
}
