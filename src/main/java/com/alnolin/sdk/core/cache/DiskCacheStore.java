/*
 * Stores byte streams on disk through OkHttp's DiskLruCache, making every cache call while holding
 * one monitor. The constructor starts a background task that creates the cache. Each operation
 * first blocks in awaitOpen until that task clears the opening flag and notifies. Reads copy a
 * whole entry into memory and writes read the whole input first, so callers exchange plain streams
 * that do not depend on snapshots or editors.
 */
package com.alnolin.sdk.core.cache;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

class DiskCacheStore implements Cache {

    /**
     * Static, so every store instance shares one DiskLruCache; the open task creates it only while
     * it is still null.
     */
    private static DiskLruCache cache;
    private final Object lock = new Object();
    private final int appVersion = 1;
    /**
     * True until the open task has created the cache; it is read and written only while holding
     * lock.
     */
    private boolean opening = true;

    public DiskCacheStore(File directory) {
        new OpenCacheTask().execute(directory);
    }

    /** Returns an input stream to the specified key's cached content, or {@code null}. */
    @Override
    public InputStream get(String key) {
        synchronized (lock) {
            awaitOpen();
            if (cache == null) {
                return null;
            }
            DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = cache.get(key);
                if (snapshot == null) {
                    return null;
                }
                // Reads value index 0 fully into memory because the finally block closes the
                // snapshot before the caller could read the returned stream.
                byte[] source = Okio.buffer(snapshot.getSource(0)).readByteArray();
                return new ByteArrayInputStream(source);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (snapshot != null) {
                    snapshot.close();
                }
            }
        }
    }

    /** Returns true if the cache contains an entry for {@code key}. */
    @Override
    public boolean contains(String key) {
        synchronized (lock) {
            awaitOpen();
            DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = cache.get(key);
                return snapshot != null;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (snapshot != null) {
                    snapshot.close();
                }
            }
        }
    }

    /** Removes the entry for {@code key} if it exists. */
    @Override
    public boolean remove(String key) {
        synchronized (lock) {
            awaitOpen();
            try {
                cache.remove(key);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Caches {@code data} for {@code key}. Does nothing if the key is currently being edited.
     */
    @Override
    public void put(String key, InputStream data) {
        synchronized (lock) {
            awaitOpen();
            DiskLruCache.Editor editor = null;
            try {
                editor = cache.edit(key);
                if (editor == null) {
                    return;  // Edit is in progress.
                }

                // writeEntry closes its sink before returning, so the value is fully written
                // before commit publishes it.
                if (writeEntry(data, editor)) {
                    cache.flush();
                    editor.commit();
                } else {
                    editor.abort();
                }

            } catch (IOException e) {
                // Aborting ends the edit so later puts can get an editor for the key again; a
                // failing abort is ignored.
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
    /**
     * Reads the whole input before opening the sink, so an input that fails mid-read throws before
     * anything reaches the entry.
     */
    private boolean writeEntry(InputStream data, DiskLruCache.Editor editor) throws IOException {
        BufferedSink sink = null;
        try {
            ByteString byteString = ByteString.of(readBytes(data));
            sink = Okio.buffer(editor.newSink(0));
            sink.write(byteString);
            return true;
        } finally {
            if (sink != null) {
                sink.close();
            }
        }
    }

    /** Returns all bytes from {@code in}; the stream is left open. */
    private byte[] readBytes(InputStream in) throws IOException {
        // Copies in chunks of up to 8192 bytes; a 20,000-byte input takes at least three reads,
        // for example 8192, 8192 and 3616, and a read returning -1 ends the loop.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }

    /**
     * Callers must hold lock, because wait requires owning the monitor and releases it so the open
     * task can enter; interrupts are swallowed and the waiting continues.
     */
    private void awaitOpen() {
        while (opening) {
            try {
                lock.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    private class OpenCacheTask extends AsyncTask<File, Void, Void> {

        @Override
        protected Void doInBackground(File... directory) {
            synchronized (lock) {
                if (cache != null) {
                    return null;  // Nothing to do!
                }
                File file = directory[0];
                // Creates the cache with version 1, one value per entry and a size limit of 10 *
                // 1024 * 1024 = 10,485,760 bytes.
                cache = DiskLruCache.create(FileSystem.SYSTEM, file, appVersion, 1, 10 * 1024 * 1024);
                opening = false;
                lock.notifyAll();  // Release waiting readers and writers.
            }
            return null;
        }
    }
}
