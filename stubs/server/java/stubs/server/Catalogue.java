/*
 * Stand-in data for the content and sign-in servers: the catalogue (themes, playlists, videos, the promo banner),
 * the user table (claims, friends, Movie Maker movies) and the playlists already shared, read from
 * stubs/server/data/catalogue.json. Availability windows are kept as days around the moment the file is loaded.
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

final class Catalogue {
    static final long DAY = 24L * 60 * 60 * 1000;

    static final class Theme { String id, title, image, boxLogo; }
    static final class Playlist { String id, title, image; }
    static final class Source { String url, quality, format; }
    static final class Video {
        String id, title, description, coverImage, theme;
        int length, availableFromDays, availableToDays;
        List<String> playlists = new ArrayList<>(), promotedIn = new ArrayList<>();
        List<Source> sources = new ArrayList<>();
        boolean geoblocked;
    }
    static final class Movie { String id, title, description, status, culture; int updatedDaysAgo, length; }
    static final class User {
        String id, nickname;
        int age;
        boolean isadult, email_verified, p_uploadmedia;
        List<String> friends = new ArrayList<>();
        List<Movie> movies = new ArrayList<>();
    }
    static final class SharedPlaylist { String id, owner, name, description; int createdDaysAgo; List<String> sharedWith, videos; }
    static final class Data {
        List<Theme> themes; List<Playlist> playlists; Map<String, String> promo; List<Video> videos;
        List<User> users; List<SharedPlaylist> sharedPlaylists;
    }

    final Data data;
    final long now = System.currentTimeMillis();

    Catalogue() {
        data = new Gson().fromJson(text("catalogue.json"), Data.class);
        // Sign-ups add users and friends while the services read them on other threads.
        data.users = new CopyOnWriteArrayList<>(data.users);
        for (User u : data.users) u.friends = new CopyOnWriteArrayList<>(u.friends);
    }

    static byte[] bytes(String name) {
        try (InputStream in = Catalogue.class.getResourceAsStream("/stubs/server/data/" + name)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(String name) {
        byte[] b = bytes(name);
        if (b == null) throw new IllegalStateException("missing data file stubs/server/data/" + name);
        return new String(b, StandardCharsets.UTF_8);
    }

    static String iso(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    long start(Video v) { return now + v.availableFromDays * DAY; }
    long end(Video v) { return now + v.availableToDays * DAY; }

    boolean available(Video v) {
        long t = System.currentTimeMillis();
        return start(v) <= t && t < end(v);
    }

    Theme theme(String id) {
        for (Theme t : data.themes) if (t.id.equalsIgnoreCase(id)) return t;
        return null;
    }

    Playlist playlist(String id) {
        for (Playlist p : data.playlists) if (p.id.equalsIgnoreCase(id)) return p;
        return null;
    }

    Video video(String id) {
        for (Video v : data.videos) if (v.id.equalsIgnoreCase(id)) return v;
        return null;
    }

    Movie movie(String id) {
        for (User u : data.users) for (Movie m : u.movies) if (m.id.equalsIgnoreCase(id)) return m;
        return null;
    }

    User user(String id) {
        for (User u : data.users) if (u.id.equalsIgnoreCase(id)) return u;
        return null;
    }

    User userNamed(String nickname) {
        for (User u : data.users) if (u.nickname.equalsIgnoreCase(nickname)) return u;
        throw new IllegalArgumentException("no user " + nickname + " in catalogue.json");
    }

    Source source(Video v, String format, String quality) {
        for (Source s : v.sources) {
            if (s.format.equalsIgnoreCase(format) && (quality == null || s.quality.equalsIgnoreCase(quality))) return s;
        }
        return null;
    }

    /** A video as the tvapp service writes it (mobile/video/Video). */
    Map<String, Object> videoJson(Video v, String language) {
        return Backend.obj("id", v.id, "language", language, "title", v.title, "description", v.description,
                "coverImage", v.coverImage, "length", v.length,
                "availability", Backend.obj("start", iso(start(v)), "end", iso(end(v))), "sources", v.sources);
    }

    /** A video as an entry of an uploaded playlist (what the app's PlaylistApi uploads, and the sharing service returns). */
    Map<String, Object> playlistEntry(Video v) {
        Source hls = source(v, "M3U8", null), mp4 = source(v, "Mp4", "Medium");
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("sharing", "");
        entry.put("title", v.title);
        entry.put("coverImage", v.coverImage);
        entry.put("downloadURL", mp4 == null ? null : mp4.url);
        entry.put("identifier", v.id);
        entry.put("description", v.description);
        entry.put("duration", v.length);
        entry.put("videoURL", hls == null ? null : hls.url);
        entry.put("startDate", start(v));
        entry.put("endDate", end(v));
        return entry;
    }
}
