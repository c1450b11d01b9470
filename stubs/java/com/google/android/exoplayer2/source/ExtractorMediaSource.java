// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Media in a container file, one window. The stand-in reads an MP4 file (what a download is): its
 * duration is the movie header's ('mvhd' box inside the 'moov' box, version 0 or 1: duration /
 * timescale). It decodes nothing else; a file with no movie header is an unrecognized format.
 */
public final class ExtractorMediaSource implements MediaSource {

    /** Receives the source's load errors. The stand-in reports them to the player's listeners only. */
    public interface EventListener {
    }

    private static final int TYPE_MOOV = 0x6D6F6F76;
    private static final int TYPE_MVHD = 0x6D766864;

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
            Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public long[] loadWindowDurationsMs() throws IOException {
        DataInputStream input = new DataInputStream(
                new DataSourceInputStream(dataSourceFactory.createDataSource(), new DataSpec(uri)));
        try {
            return new long[] {readMovieDurationMs(input, Long.MAX_VALUE)};
        } catch (EOFException e) {
            throw new IOException("Unrecognized input format: no MP4 movie header in " + uri, e);
        } finally {
            input.close();
        }
    }

    /** Reads the boxes within the next {@code length} bytes until the movie header. */
    private static long readMovieDurationMs(DataInputStream input, long length) throws IOException {
        for (long read = 0; read < length; ) {
            long size = input.readInt() & 0xFFFFFFFFL;
            int type = input.readInt();
            long headerSize = 8;
            if (size == 1) {
                size = input.readLong();
                headerSize = 16;
            }
            if (type == TYPE_MOOV) {
                return readMovieDurationMs(input, size == 0 ? Long.MAX_VALUE : size - headerSize);
            }
            if (type == TYPE_MVHD) {
                int version = input.readInt() >>> 24; // version, then 3 bytes of flags
                skipFully(input, version == 1 ? 16 : 8); // creation and modification times
                long timescale = input.readInt() & 0xFFFFFFFFL;
                long duration = version == 1 ? input.readLong() : input.readInt() & 0xFFFFFFFFL;
                return duration * 1000 / timescale;
            }
            if (size == 0) {
                break; // the box runs to the end of the file
            }
            skipFully(input, size - headerSize);
            read += size;
        }
        throw new EOFException();
    }

    private static void skipFully(DataInputStream input, long count) throws IOException {
        while (count > 0) {
            long skipped = input.skip(count);
            if (skipped <= 0) {
                if (input.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
