// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

/** Reads data from a URI. */
public interface DataSource {

    /** Builds data sources. */
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the data; returns its length in bytes, or C.LENGTH_UNSET. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to readLength bytes; returns the count read, or C.RESULT_END_OF_INPUT at the end. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
