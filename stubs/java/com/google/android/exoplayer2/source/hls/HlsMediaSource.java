// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * An HLS stream, one window. The stand-in loads the playlist (for a master playlist, the first
 * variant's media playlist) and takes the duration as the sum of its segments' #EXTINF lengths. It
 * loads no segment.
 */
public final class HlsMediaSource implements MediaSource {

    private final Uri manifestUri;
    private final DataSource.Factory dataSourceFactory;

    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        this.manifestUri = manifestUri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public long[] loadWindowDurationsMs() throws IOException {
        return new long[] {loadDurationMs(manifestUri)};
    }

    private long loadDurationMs(Uri playlistUri) throws IOException {
        String[] lines = load(playlistUri).split("\r?\n");
        if (!lines[0].trim().startsWith("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header: " + playlistUri);
        }
        double seconds = 0;
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].trim();
            // The variant URI is the very next line, whatever it holds, while the library's parser
            // takes the next line that is not a tag.
            if (line.startsWith("#EXT-X-STREAM-INF") && i + 1 < lines.length) {
                Uri variantUri = Uri.parse(URI.create(playlistUri.toString()).resolve(lines[i + 1].trim()).toString());
                return loadDurationMs(variantUri);
            }
            if (line.startsWith("#EXTINF:")) {
                int comma = line.indexOf(',');
                try {
                    seconds += Double.parseDouble(line.substring(8, comma < 0 ? line.length() : comma));
                } catch (NumberFormatException e) {
                    throw new IOException("Bad #EXTINF in " + playlistUri, e);
                }
            }
        }
        // A playlist without #EXT-X-ENDLIST still gets this sum as a fixed duration, whereas the
        // library treats it as a live stream that it reloads as it grows.
        return Math.round(seconds * 1000);
    }

    private String load(Uri uri) throws IOException {
        InputStream input = new DataSourceInputStream(dataSourceFactory.createDataSource(), new DataSpec(uri));
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count; (count = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        } finally {
            input.close();
        }
    }
}
