/*
 * Stand-in for the CDN (cdn.company.example: the images of stubs/server/data and each catalogue video's or Movie Maker
 * movie's media: an HLS playlist and its MP4), the image resizer (imageresizer.company.example/?imageUrl=&width=&height=
 * returns that image scaled) and the avatar service (services.avatars.example: /api/v3/avatar/<user id>/<kind>, the
 * avatar image of a known user).
 */
package stubs.server;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import stubs.server.HttpsServer.Reply;
import stubs.server.HttpsServer.Request;

final class MediaServer {
    static final int MAX_SIDE = 4096;

    private final Catalogue catalogue;

    MediaServer(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    Reply answer(Request request, HttpUrl url) {
        if (!"GET".equals(request.method)) return Backend.error(405, "GET only");
        if (request.host.equals("imageresizer.company.example")) return resize(url);
        List<String> p = url.pathSegments();
        if (request.host.equals("cdn.company.example") && p.size() == 2 && p.get(0).equals("media")) return media(p.get(1));
        byte[] image = image(url);
        return image == null ? Backend.error(404, "no such file") : bytes("image/png", image);
    }

    /** The PNG an image URL of this stand-in names, or null. */
    private byte[] image(HttpUrl url) {
        List<String> p = url.pathSegments();
        String host = url.host();
        if (host.equals("cdn.company.example") && p.size() == 2 && p.get(0).equals("images") && p.get(1).endsWith(".png")) {
            return Catalogue.bytes(p.get(1));
        }
        if (host.equals("services.avatars.example") && p.size() == 5 && url.encodedPath().startsWith("/api/v3/avatar/")
                && catalogue.user(p.get(3)) != null) {
            return Catalogue.bytes("avatar.png");
        }
        return null;
    }

    private Reply resize(HttpUrl url) {
        HttpUrl source = url.queryParameter("imageUrl") == null ? null : HttpUrl.parse(url.queryParameter("imageUrl"));
        byte[] image = source == null ? null : image(source);
        if (image == null) return Backend.error(404, "imageUrl is not an image of this stand-in");
        int width, height;
        try {
            width = url.queryParameter("width") == null ? 0 : Integer.parseInt(url.queryParameter("width"));
            height = url.queryParameter("height") == null ? 0 : Integer.parseInt(url.queryParameter("height"));
        } catch (NumberFormatException e) {
            return Backend.error(400, "width and height are numbers");
        }
        if (width < 0 || height < 0 || width > MAX_SIDE || height > MAX_SIDE) return Backend.error(400, "width and height out of range");
        try {
            BufferedImage in = ImageIO.read(new ByteArrayInputStream(image));
            // One side given: the other keeps the aspect ratio.
            if (width == 0 && height == 0) {
                width = in.getWidth();
                height = in.getHeight();
            } else if (width == 0) {
                width = Math.max(1, in.getWidth() * height / in.getHeight());
            } else if (height == 0) {
                height = Math.max(1, in.getHeight() * width / in.getWidth());
            }
            BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(in, 0, 0, width, height, null);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(out, "png", png);
            return bytes("image/png", png.toByteArray());
        } catch (IOException e) {
            return Backend.error(500, "cannot scale: " + e.getMessage());
        }
    }

    /** <id>.m3u8: one segment, the video's MP4, as long as the video; <id>.mp4: an MP4 whose movie header has that length. */
    private Reply media(String file) {
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot), kind = dot < 0 ? "" : file.substring(dot + 1);
        Catalogue.Video video = catalogue.video(id);
        Catalogue.Movie movie = video == null ? catalogue.movie(id) : null;
        if (video == null && movie == null) return Backend.error(404, "no such media");
        int length = video != null ? video.length : movie.length;
        if (kind.equals("m3u8")) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + length + "\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:" + length + ".0,\n" + id + ".mp4\n#EXT-X-ENDLIST\n";
            return bytes("application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        if (kind.equals("mp4")) {
            // ftyp, then moov holding only the movie header (mvhd, version 0): timescale 1000, the video's length.
            ByteArrayOutputStream mp4 = new ByteArrayOutputStream();
            try (DataOutputStream out = new DataOutputStream(mp4)) {
                out.writeInt(24);
                out.writeBytes("ftypisom");
                out.writeInt(512);
                out.writeBytes("isommp41");
                out.writeInt(8 + 108);
                out.writeBytes("moov");
                out.writeInt(108);
                out.writeBytes("mvhd");
                out.writeInt(0);
                out.writeInt(0);
                out.writeInt(0);
                out.writeInt(1000);
                out.writeInt(length * 1000);
                out.writeInt(0x00010000);
                out.writeShort(0x0100);
                out.write(new byte[10]);
                for (int m : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) out.writeInt(m);
                out.write(new byte[24]);
                out.writeInt(2);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes("video/mp4", mp4.toByteArray());
        }
        return Backend.error(404, "no such media");
    }

    private static Reply bytes(String type, byte[] body) {
        return new Reply(200).body(type, body);
    }
}
