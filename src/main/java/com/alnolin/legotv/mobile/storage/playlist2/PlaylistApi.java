/*
 * Wraps a SharingApi service so callers pass a plain token and plain strings or video lists. Most
 * calls get the "Bearer " authorization prefix added here, and string or video input is turned
 * into UTF-8 JSON request bodies. Each public method makes one service call and returns that
 * call's Observable unchanged; nothing is cached between calls. Personal playlists are built by
 * buildPlaylistJson from VideoItem objects plus a table of sharing values, which the $default
 * entry fills with an empty table when left out. Id lists go through buildPlaylistIdsJson, whose
 * JSON parse errors escape unchecked.
 */
package com.alnolin.legotv.mobile.storage.playlist2;

import android.util.Log;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.mobile.playlist.DownloadPlaylistResponseItem;
import com.alnolin.legotv.mobile.playlist.SharedWithMeResponse;
import com.alnolin.legotv.mobile.playlist.SharingApi;
import com.alnolin.legotv.mobile.playlist.UpdatePermissionsResponse;
import com.alnolin.legotv.mobile.playlist.UploadPlaylistResponse;
import com.alnolin.legotv.mobile.storage.video.VideoItem;

import java.util.Hashtable;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistApi {
    /**
     * Single service instance used for every request; it is set once in the constructor and never
     * replaced.
     */
    private final SharingApi service;

    public PlaylistApi(SharingApi sharingApi) {
        Intrinsics.checkParameterIsNotNull(sharingApi, "service");
        this.service = sharingApi;
    }

    @NotNull
    public final Observable<UpdatePermissionsResponse> updatePlaylist(@NotNull String legoIdToken, @NotNull String playlistId, @NotNull String body) {
        Intrinsics.checkParameterIsNotNull(legoIdToken, "legoIdToken");
        Intrinsics.checkParameterIsNotNull(playlistId, "playlistId");
        Intrinsics.checkParameterIsNotNull(body, "body");
        // The body string is sent as given with a JSON media type; it is not parsed here, so its
        // content reaches the service unchanged.
        return this.service.updatePermissions("Bearer " + legoIdToken, playlistId, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
    }

    @NotNull
    public final Observable<SharedWithMeResponse> getPlaylists(@NotNull String legoIdToken) {
        Intrinsics.checkParameterIsNotNull(legoIdToken, "legoIdToken");
        return this.service.getSharedWithMe("Bearer " + legoIdToken);
    }

    @org.jetbrains.annotations.NotNull
    public final Observable<SharedWithMeResponse> getPlaylistSummaries(@org.jetbrains.annotations.NotNull
    java.lang.String legoIdToken) {
        // No null check runs here, unlike the methods above; string concatenation would turn a
        // null token into the text "Bearer null".
        return this.service.getPlaylistList((("Bearer " + legoIdToken)));
    }

    @org.jetbrains.annotations.NotNull
    public final Observable<DownloadPlaylistResponseItem> getPlaylist(@org.jetbrains.annotations.NotNull
    java.lang.String legoIdToken, @org.jetbrains.annotations.NotNull
    java.lang.String playlistId) {
        return this.service.getPlaylistDownload(("Bearer " + legoIdToken), playlistId);
    }

    @org.jetbrains.annotations.NotNull
    public final Observable<DownloadPlaylistResponseItem> updatePlaylists(
            @org.jetbrains.annotations.NotNull java.lang.String legoIdToken, @org.jetbrains.annotations.NotNull
                    java.lang.String playlistIds) {
        // The token goes to unsubscribePlaylist as given, without the "Bearer " prefix the other
        // calls add; the id list is first wrapped into a JSON object by buildPlaylistIdsJson.
        return this.service.unsubscribePlaylist(
                legoIdToken,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), buildPlaylistIdsJson(playlistIds))
        );
    }

    @org.jetbrains.annotations.NotNull
    public final Observable<DownloadPlaylistResponseItem> getAllPlaylists(
            @org.jetbrains.annotations.NotNull
                    java.lang.String legoIdToken) {
        // The token is again passed unprefixed, and no request body is built.
        return this.service.unsubscribeAll(legoIdToken);
    }

    /**
     * Expects playlistIds to be the text of a JSON array, e.g. ["a","b"] becomes
     * {"playlists":["a","b"]}; text that is not an array makes JSONArray throw JSONException.
     */
    private final String buildPlaylistIdsJson(String playlistIds) {
        try {
            String json = new JSONObject().put("playlists", new JSONArray(playlistIds)).toString();
            Intrinsics.checkExpressionValueIsNotNull((Object) json, "jsonBody.put(\"playlists\", idsArray).toString()");
            return json;
        } catch (JSONException e) {
            // passed on unchecked, as the caller declares no checked exception
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown as is,
        // without wrapping; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e) so the compiler sees that branch end.
        throw (T) thrown;
    }

    // Default-argument entry point: bit 3 of the mask means sharedVideos was left out
    public static Observable createPersonalPlaylist$default(PlaylistApi playlistApi, String legoIdToken, String playlistId, List videos, Hashtable sharedVideos, int mask, Object marker) throws JSONException {
        // Example: mask 8 swaps in an empty table, so every video later gets an empty "sharing"
        // value; without that bit the passed table is kept, and marker is never read.
        if ((mask & 8) != 0) {
            sharedVideos = new Hashtable();
        }
        return playlistApi.createPersonalPlaylist(legoIdToken, playlistId, videos, sharedVideos);
    }

    @NotNull
    public final Observable<UploadPlaylistResponse> createPersonalPlaylist(@NotNull String legoIdToken, @NotNull String playlistId, @NotNull List<VideoItem> videos, @NotNull Hashtable<String, String> sharedVideos) throws JSONException {
        Intrinsics.checkParameterIsNotNull(legoIdToken, "legoIdToken");
        Intrinsics.checkParameterIsNotNull(playlistId, "playlistId");
        Intrinsics.checkParameterIsNotNull(videos, "videos");
        Intrinsics.checkParameterIsNotNull(sharedVideos, "sharedVideos");
        // The JSON is built first, so a JSONException from buildPlaylistJson leaves this method
        // before any service call is made.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), buildPlaylistJson(playlistId, videos, sharedVideos));
        SharingApi sharingApi = this.service;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Bearer ");
        stringBuilder.append(legoIdToken);
        Intrinsics.checkExpressionValueIsNotNull(requestBody, "requestBody");
        return sharingApi.uploadPlaylist(stringBuilder.toString(), requestBody);
    }

    @NotNull
    public final Observable<UploadPlaylistResponse> createPlaylistFromJson(@NotNull String legoIdToken, @NotNull String body) {
        Intrinsics.checkParameterIsNotNull(legoIdToken, "legoIdToken");
        Intrinsics.checkParameterIsNotNull(body, "body");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        SharingApi sharingApi = this.service;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Bearer ");
        stringBuilder.append(legoIdToken);
        Intrinsics.checkExpressionValueIsNotNull(requestBody, "requestBody");
        return sharingApi.uploadPlaylist(stringBuilder.toString(), requestBody);
    }

    private final String buildPlaylistJson(String playlistId, List<VideoItem> videos, Hashtable<String, String> sharedVideos) throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray playlist = new JSONArray();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("personal playlist id is ");
        stringBuilder.append(playlistId);
        Log.d("LEGOID", stringBuilder.toString());
        // A null list yields an empty "playlist" array, while the playlistId, name and description
        // keys below are still written.
        if (videos != null) {
            for (VideoItem videoItem : videos) {
                JSONObject videoJson = new JSONObject();
                String invariantId = videoItem.getInvariantId().toString();
                // Sharing values are looked up by the id's string form; a video missing from the
                // table still gets the key, with an empty string.
                videoJson.put("sharing", sharedVideos.containsKey(invariantId) ? sharedVideos.get(invariantId) : "");
                videoJson.put("title", videoItem.getTitle());
                videoJson.put("coverImage", videoItem.getImage());
                videoJson.put("downloadURL", videoItem.getDownloadSource());
                videoJson.put("identifier", videoItem.getInvariantId());
                videoJson.put("description", videoItem.getDescription());
                videoJson.put("duration", videoItem.getLength());
                videoJson.put("videoURL", videoItem.getSource());
                videoJson.put("startDate", videoItem.getAvailability().getAvailableFrom().getTime());
                videoJson.put("endDate", videoItem.getAvailability().getAvailableTo().getTime());
                playlist.put(videoJson);
            }
        }
        json.put("playlistId", playlistId);
        json.put("playlist", playlist);
        // Name and description are fixed, so every playlist built here is labelled personal
        // whatever playlistId is.
        json.put("name", "personal");
        json.put("description", "personal playlist");
        String result = json.toString();
        Intrinsics.checkExpressionValueIsNotNull((Object) result, "json.toString()");
        return result;
    }
}
