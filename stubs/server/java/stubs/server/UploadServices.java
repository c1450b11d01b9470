/*
 * Stand-in for the sharing service (playlists a user uploads, their friend permissions, the playlists shared with a
 * user, unsubscribing) and the state service (GET/POST /api/v1/state): keeps what the app uploads, per user, so later
 * calls return it. Starts with the shared playlists of catalogue.json. Every call needs the sign-in stand-in's token.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import stubs.server.HttpsServer.Reply;
import stubs.server.HttpsServer.Request;

public final class UploadServices {

    /** A playlist the sharing service holds. */
    public static final class Playlist {
        final String id, userId;
        String name, description;
        final long createdAt;
        long updatedAt;
        JsonArray entries = new JsonArray();
        final Set<String> sharedWith = new LinkedHashSet<>();

        Playlist(String id, String userId, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.createdAt = createdAt;
            this.updatedAt = createdAt;
        }

        public String name() { return name; }
        /** The "identifier" of each entry, in order. */
        public List<String> videoIds() {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : entries) ids.add(e.getAsJsonObject().get("identifier").getAsString());
            return ids;
        }
        /** The user ids the playlist is shared with. */
        public Set<String> sharedWith() { return Collections.unmodifiableSet(sharedWith); }

        Map<String, Object> summary() {
            return Backend.obj("createdAt", createdAt, "name", name, "description", description, "id", id, "userId", userId, "updatedAt", updatedAt);
        }
    }

    private final Catalogue catalogue;
    private final SignIn signIn;
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> states = new LinkedHashMap<>();

    UploadServices(Catalogue catalogue, SignIn signIn) {
        this.catalogue = catalogue;
        this.signIn = signIn;
        for (Catalogue.SharedPlaylist seed : catalogue.data.sharedPlaylists) {
            Playlist playlist = new Playlist(seed.id, seed.owner, catalogue.now - seed.createdDaysAgo * Catalogue.DAY);
            playlist.name = seed.name;
            playlist.description = seed.description;
            for (String id : seed.videos) playlist.entries.add(Backend.GSON.toJsonTree(catalogue.playlistEntry(catalogue.video(id))));
            playlist.sharedWith.addAll(seed.sharedWith);
            playlists.put(playlist.id, playlist);
        }
    }

    /** The playlists this user (a catalogue.json nickname) owns, oldest first. */
    public synchronized List<Playlist> playlistsOf(String nickname) {
        String userId = catalogue.userNamed(nickname).id;
        List<Playlist> list = new ArrayList<>();
        for (Playlist p : playlists.values()) if (p.userId.equals(userId)) list.add(p);
        return list;
    }

    synchronized Reply answer(Request request, HttpUrl url) {
        Catalogue.User user = signIn.user(request);
        if (user == null) return SignIn.unauthorized();
        JsonObject body = null;
        if ("POST".equals(request.method)) {
            try {
                body = new JsonParser().parse(request.bodyText()).getAsJsonObject();
            } catch (JsonSyntaxException | IllegalStateException e) {
                return Backend.error(400, "the body is not a JSON object");
            }
        }
        if (request.host.equals("state.company.example")) {
            if (!url.encodedPath().equals("/api/v1/state")) return Backend.error(404, "no such call");
            return body == null ? getState(user, url) : setState(user, body);
        }
        List<String> p = url.pathSegments();
        if (p.size() < 4 || !p.get(0).equals("api") || !p.get(1).equals("v1") || !p.get(2).equals("playlist")) return Backend.error(404, "no such call");
        String call = p.size() == 4 ? p.get(3) : p.get(3) + "/" + p.get(4);
        long now = System.currentTimeMillis();
        if (body == null) {
            if (call.equals("list") || call.equals("shared-with-me")) {
                List<Object> data = new ArrayList<>();
                for (Playlist playlist : playlists.values()) {
                    boolean mine = playlist.userId.equals(user.id);
                    if (call.equals("list") ? mine : playlist.sharedWith.contains(user.id)) data.add(playlist.summary());
                }
                return Backend.json(200, Backend.obj("data", data));
            }
            if (call.equals("unsubscribe/all")) {
                List<String> left = new ArrayList<>();
                for (Playlist playlist : playlists.values()) if (playlist.sharedWith.remove(user.id)) left.add(playlist.id);
                return Backend.json(200, Backend.obj("data", Backend.obj("playlists", left)));
            }
            if (p.size() == 5 && p.get(4).equals("download")) {
                Playlist playlist = playlists.get(p.get(3));
                if (playlist == null) return Backend.error(404, "unknown playlist");
                if (!playlist.userId.equals(user.id) && !playlist.sharedWith.contains(user.id)) return Backend.error(403, "not shared with you");
                Map<String, Object> data = playlist.summary();
                data.put("playlist", playlist.entries);
                return Backend.json(200, Backend.obj("data", data));
            }
            return Backend.error(404, "no such call");
        }
        if (call.equals("upload")) {
            if (!body.has("playlist") || !body.get("playlist").isJsonArray()) return Backend.error(400, "playlist must be an array");
            String id = body.has("playlistId") ? body.get("playlistId").getAsString() : "";
            Playlist playlist = playlists.get(id);
            if (playlist != null && !playlist.userId.equals(user.id)) return Backend.error(403, "not your playlist");
            if (playlist == null) {
                playlist = new Playlist(UUID.randomUUID().toString(), user.id, now);
                playlists.put(playlist.id, playlist);
            }
            playlist.name = body.has("name") ? body.get("name").getAsString() : "";
            playlist.description = body.has("description") ? body.get("description").getAsString() : "";
            playlist.entries = body.getAsJsonArray("playlist");
            playlist.updatedAt = now;
            Map<String, Object> data = playlist.summary();
            data.remove("userId");
            data.put("originalFileName", playlist.name + ".json");
            return Backend.json(200, Backend.obj("data", data));
        }
        if (call.equals("unsubscribe")) {
            if (!body.has("playlists") || !body.get("playlists").isJsonArray()) return Backend.error(400, "playlists must be an array");
            List<String> left = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("playlists")) {
                Playlist playlist = playlists.get(id.getAsString());
                if (playlist != null && playlist.sharedWith.remove(user.id)) left.add(playlist.id);
            }
            return Backend.json(200, Backend.obj("data", Backend.obj("playlists", left)));
        }
        if (p.size() == 5 && p.get(4).equals("permissions")) {
            Playlist playlist = playlists.get(p.get(3));
            if (playlist == null) return Backend.error(404, "unknown playlist");
            if (!playlist.userId.equals(user.id)) return Backend.error(403, "not your playlist");
            List<Object> data = new ArrayList<>();
            for (Map.Entry<String, JsonElement> action : body.entrySet()) {
                int status = 200;
                if (!action.getValue().isJsonArray() || !(action.getKey().equals("addFriends") || action.getKey().equals("removeFriends"))) {
                    status = 400;
                } else {
                    for (JsonElement friend : action.getValue().getAsJsonArray()) {
                        if (!user.friends.contains(friend.getAsString())) status = 403;
                    }
                }
                if (status == 200) {
                    for (JsonElement friend : action.getValue().getAsJsonArray()) {
                        if (action.getKey().equals("addFriends")) playlist.sharedWith.add(friend.getAsString());
                        else playlist.sharedWith.remove(friend.getAsString());
                    }
                    playlist.updatedAt = now;
                }
                data.add(Backend.obj("action", action.getKey(), "status", status));
            }
            return Backend.json(200, Backend.obj("data", data));
        }
        return Backend.error(404, "no such call");
    }

    private Reply getState(Catalogue.User user, HttpUrl url) {
        String stateType = url.queryParameter("stateType"), experience = url.queryParameter("experience");
        if (stateType == null || experience == null) return Backend.error(400, "stateType and experience are required");
        Map<String, Object> state = states.get(user.id + "/" + stateType + "/" + experience);
        return state == null ? Backend.error(404, "no state") : Backend.json(200, Backend.obj("data", state));
    }

    private Reply setState(Catalogue.User user, JsonObject body) {
        if (!body.has("stateType") || !body.has("experience")) return Backend.error(400, "stateType and experience are required");
        String stateType = body.get("stateType").getAsString(), experience = body.get("experience").getAsString();
        String key = user.id + "/" + stateType + "/" + experience;
        long now = System.currentTimeMillis();
        Map<String, Object> state = states.get(key);
        if (state == null) {
            state = Backend.obj("createdAt", now, "visibility", "private", "stateType", stateType, "id", UUID.randomUUID().toString(),
                    "experience", experience, "userId", user.id, "content", "");
            states.put(key, state);
        }
        if (body.has("content")) state.put("content", body.get("content").isJsonPrimitive() ? body.get("content").getAsString() : body.get("content").toString());
        state.put("updatedAt", now);
        return Backend.json(200, Backend.obj("data", state));
    }
}
