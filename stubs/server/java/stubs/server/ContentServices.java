/*
 * Stand-in for the content services named by the config's endpoints: tvapp (playlists, themes, their videos paged
 * with nextBatch links, promotions, recommendations), tvappv2 (the Promo banner), videoservice (the user's Movie Maker
 * videos, paged), friendship (accepted friends) and slingshot (the geoblock check of /mediaplayer/v2). Answers are
 * computed from catalogue.json; user-scoped calls need the Bearer token the sign-in stand-in issued.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import stubs.server.HttpsServer.Reply;
import stubs.server.HttpsServer.Request;

public final class ContentServices {
    static final int RELATED = 10;

    private final Catalogue catalogue;
    private final SignIn signIn;

    ContentServices(Catalogue catalogue, SignIn signIn) {
        this.catalogue = catalogue;
        this.signIn = signIn;
    }

    synchronized Reply answer(Request request, HttpUrl url) {
        if (!"GET".equals(request.method)) return Backend.error(405, "GET only");
        List<String> p = url.pathSegments();
        switch (request.host) {
            case "tvapp.company.example":
                if (p.size() >= 3 && p.get(0).equals("api") && p.get(1).equals("v3")) return tvapp(url, p.get(2), p.subList(3, p.size()));
                break;
            case "tvappv2.company.example":
                if (p.size() == 4 && p.get(0).equals("api") && p.get(1).equals("v3") && p.get(3).equals("Promo")) {
                    return Backend.json(200, catalogue.data.promo);
                }
                break;
            case "videoservice.company.example":
                if (url.encodedPath().equals("/api/v1/videos/my")) return movies(request, url);
                break;
            case "friendship.company.example":
                if (url.encodedPath().equals("/api/v1/friends/accepted")) return friends(request, url);
                break;
            case "slingshot.company.example":
                if (url.encodedPath().equals("/mediaplayer/v2")) return geoblock(url.queryParameter("videoId"));
                break;
        }
        return Backend.error(404, "no such call");
    }

    private Reply tvapp(HttpUrl url, String language, List<String> p) {
        if (p.size() == 1 && p.get(0).equals("playlists")) return Backend.json(200, catalogue.data.playlists);
        if (p.size() == 1 && p.get(0).equals("themes")) {
            List<Object> themes = new ArrayList<>();
            for (Catalogue.Theme t : catalogue.data.themes) {
                themes.add(Backend.obj("id", t.id, "language", language, "title", t.title, "image", t.image, "boxLogo", t.boxLogo));
            }
            return Backend.json(200, themes);
        }
        if (p.size() == 4 && p.get(2).equals("Videos") && (p.get(0).equals("themes") || p.get(0).equals("playlists"))) {
            boolean theme = p.get(0).equals("themes");
            if (theme ? catalogue.theme(p.get(1)) == null : catalogue.playlist(p.get(1)) == null) return Backend.error(404, "unknown id");
            return page(url, language, theme ? ofTheme(p.get(1)) : ofPlaylist(p.get(1)));
        }
        if (p.size() == 3 && p.get(0).equals("promotions") && p.get(1).equals("playlist")) {
            if (catalogue.playlist(p.get(2)) == null) return Backend.error(404, "unknown playlist");
            List<Catalogue.Video> promoted = new ArrayList<>();
            for (Catalogue.Video v : ofPlaylist(p.get(2))) if (v.promotedIn.contains(p.get(2).toLowerCase())) promoted.add(v);
            return list(promoted, language);
        }
        if (p.size() == 3 && p.get(0).equals("recommendations") && p.get(1).equals("theme")) {
            if (catalogue.theme(p.get(2)) == null) return Backend.error(404, "unknown theme");
            // Other videos: those of the other themes.
            List<Catalogue.Video> other = new ArrayList<>();
            for (Catalogue.Video v : available()) if (!v.theme.equalsIgnoreCase(p.get(2))) other.add(v);
            return list(other, language);
        }
        if (p.size() == 3 && p.get(0).equals("recommendations") && p.get(1).equals("playlist")) {
            if (catalogue.playlist(p.get(2)) == null) return Backend.error(404, "unknown playlist");
            // Related: videos of the playlist's themes that the playlist does not hold.
            List<Catalogue.Video> in = ofPlaylist(p.get(2)), related = new ArrayList<>();
            List<String> themes = new ArrayList<>();
            for (Catalogue.Video v : in) themes.add(v.theme);
            for (Catalogue.Video v : available()) if (themes.contains(v.theme) && !in.contains(v)) related.add(v);
            return list(related, language);
        }
        return Backend.error(404, "no such call");
    }

    private List<Catalogue.Video> available() {
        List<Catalogue.Video> list = new ArrayList<>();
        for (Catalogue.Video v : catalogue.data.videos) if (catalogue.available(v)) list.add(v);
        return list;
    }

    private List<Catalogue.Video> ofTheme(String id) {
        List<Catalogue.Video> list = new ArrayList<>();
        for (Catalogue.Video v : available()) if (v.theme.equalsIgnoreCase(id)) list.add(v);
        return list;
    }

    private List<Catalogue.Video> ofPlaylist(String id) {
        List<Catalogue.Video> list = new ArrayList<>();
        for (Catalogue.Video v : available()) if (v.playlists.contains(id.toLowerCase())) list.add(v);
        return list;
    }

    private Reply list(List<Catalogue.Video> videos, String language) {
        List<Object> items = new ArrayList<>();
        for (Catalogue.Video v : videos.subList(0, Math.min(RELATED, videos.size()))) items.add(catalogue.videoJson(v, language));
        return Backend.json(200, items);
    }

    /** One page of .../Videos/{pageNo}?size=: items, total and, while more remain, the next page's URL. */
    private Reply page(HttpUrl url, String language, List<Catalogue.Video> videos) {
        int page, size;
        try {
            page = Integer.parseInt(url.pathSegments().get(url.pathSize() - 1));
            size = url.queryParameter("size") == null ? 30 : Integer.parseInt(url.queryParameter("size"));
        } catch (NumberFormatException e) {
            return Backend.error(400, "page and size are numbers");
        }
        if (page < 1 || size < 1) return Backend.error(400, "page and size start at 1");
        int from = Math.min((page - 1) * size, videos.size()), to = Math.min(from + size, videos.size());
        List<Object> items = new ArrayList<>();
        for (Catalogue.Video v : videos.subList(from, to)) items.add(catalogue.videoJson(v, language));
        Map<String, Object> body = Backend.obj("items", items, "total", videos.size());
        if (to < videos.size()) {
            HttpUrl next = url.newBuilder().setPathSegment(url.pathSize() - 1, String.valueOf(page + 1)).build();
            body.put("nextBatch", next.encodedPath() + "?" + next.encodedQuery());
        }
        return Backend.json(200, body);
    }

    private Reply movies(Request request, HttpUrl url) {
        Catalogue.User user = signIn.user(request);
        if (user == null) return SignIn.unauthorized();
        int page, size;
        try {
            page = url.queryParameter("page") == null ? 1 : Integer.parseInt(url.queryParameter("page"));
            size = url.queryParameter("pageSize") == null ? 30 : Integer.parseInt(url.queryParameter("pageSize"));
        } catch (NumberFormatException e) {
            return Backend.error(400, "page and pageSize are numbers");
        }
        if (page < 1 || size < 1) return Backend.error(400, "page and pageSize start at 1");
        int from = Math.min((page - 1) * size, user.movies.size()), to = Math.min(from + size, user.movies.size());
        List<Object> videos = new ArrayList<>();
        for (Catalogue.Movie m : user.movies.subList(from, to)) {
            String media = "https://cdn.company.example/media/" + m.id, cover = "https://cdn.company.example/images/cover.png";
            Object clip = Backend.obj("VideoUrls", new Object[] {
                    Backend.obj("VideoUrl", media + ".m3u8", "VideoQuality", "HLS"),
                    Backend.obj("VideoUrl", media + ".mp4", "VideoQuality", "Medium")},
                    "ThumbnailUrl", cover, "CoverImageUrl", cover);
            videos.add(Backend.obj("VideoId", m.id, "UserId", user.id, "VideoStatus", m.status,
                    "Updated", Catalogue.iso(catalogue.now - m.updatedDaysAgo * Catalogue.DAY), "VideoClips", new Object[] {clip},
                    "Title", m.title, "Description", m.description, "Culture", m.culture, "Experiences", new String[] {"tvapp"},
                    "SystemTags", new String[0], "DisplayName", user.nickname));
        }
        Map<String, Object> body = Backend.obj("Videos", videos);
        if (to < user.movies.size()) body.put("NextPageUrl", url.newBuilder().setQueryParameter("page", String.valueOf(page + 1)).build().toString());
        return Backend.json(200, body);
    }

    private Reply friends(Request request, HttpUrl url) {
        Catalogue.User user = signIn.user(request);
        if (user == null) return SignIn.unauthorized();
        int offset, size;
        try {
            offset = url.queryParameter("Offset") == null ? 0 : Integer.parseInt(url.queryParameter("Offset"));
            size = url.queryParameter("PageSize") == null ? 100 : Integer.parseInt(url.queryParameter("PageSize"));
        } catch (NumberFormatException e) {
            return Backend.error(400, "Offset and PageSize are numbers");
        }
        int from = Math.max(0, Math.min(offset, user.friends.size())), to = Math.min(from + Math.max(size, 1), user.friends.size());
        List<Object> items = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Catalogue.User friend = catalogue.user(user.friends.get(i));
            items.add(Backend.obj("UserId", friend.id, "DisplayName", friend.nickname, "Status", "Accepted",
                    "Updated", Catalogue.iso(catalogue.now), "NpcFriendship", false, "Offset", String.valueOf(i)));
        }
        Map<String, Object> body = Backend.obj("Items", items, "Offset", String.valueOf(from), "PageSize", size);
        if (to < user.friends.size()) body.put("NextBatch", String.valueOf(to));
        return Backend.json(200, body);
    }

    /** videoId is "<video uuid>_<market code>"; a blocked video gets EnforceGeoBlocking and a message. */
    private Reply geoblock(String videoId) {
        if (videoId == null) return Backend.error(400, "videoId is required");
        String id = videoId.split("_")[0].toLowerCase();
        Catalogue.Video video = catalogue.video(id);
        if (video == null && catalogue.movie(id) == null) return Backend.error(404, "unknown video");
        boolean blocked = video != null && video.geoblocked;
        return Backend.json(200, blocked ? Backend.obj("EnforceGeoBlocking", true, "message", "This video is not available where you are.")
                : Backend.obj("EnforceGeoBlocking", false));
    }
}
