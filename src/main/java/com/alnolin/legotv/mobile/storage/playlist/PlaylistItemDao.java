package com.alnolin.legotv.mobile.storage.playlist;

import b.a.d_2;

import java.util.List;
import java.util.UUID;

public interface PlaylistItemDao {

    void insertAll(List<PlaylistItem> items);

    /**
     * Callers in PlaylistRepository pass the current market identifier as language.
     */
    d_2<List<PlaylistItem>> loadByLanguage(String language);

    d_2<PlaylistItem> loadByIdAndLanguage(UUID invariantId, String language);
}
