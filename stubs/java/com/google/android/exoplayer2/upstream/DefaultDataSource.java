// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import com.google.android.exoplayer2.C;

import java.io.FileInputStream;
import java.io.IOException;

/** Reads a file URI (file:// or a bare path) from the file system, and any other URI over HTTP. */
public final class DefaultDataSource implements DataSource {

    private final DataSource httpDataSource;
    private FileInputStream fileStream;
    private DataSource openSource;

    public DefaultDataSource(Context context, String userAgent) {
        this.httpDataSource = new DefaultHttpDataSource(userAgent);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String scheme = dataSpec.uri.getScheme();
        // Any scheme except file (or no scheme) goes to HTTP here. ExoPlayer's DefaultDataSource
        // reads asset and content URIs with their own sources instead.
        if (scheme == null || "file".equals(scheme)) {
            fileStream = new FileInputStream(dataSpec.uri.getPath());
            return fileStream.getChannel().size();
        }
        openSource = httpDataSource;
        return httpDataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (openSource != null) {
            return openSource.read(buffer, offset, readLength);
        }
        int count = fileStream.read(buffer, offset, readLength);
        return count == -1 ? C.RESULT_END_OF_INPUT : count;
    }

    @Override
    public void close() throws IOException {
        try {
            if (openSource != null) {
                openSource.close();
            } else if (fileStream != null) {
                fileStream.close();
            }
        } finally {
            openSource = null;
            fileStream = null;
        }
    }
}
