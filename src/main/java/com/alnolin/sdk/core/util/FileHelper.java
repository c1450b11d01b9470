package com.alnolin.sdk.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Wrapper class used to abstract any use of File instances
 */
public class FileHelper {

    /**
     * Create a FileInputStream from the given File instance
     * @param file File to read
     * @return A new InputStream for the file
     * @throws FileNotFoundException If the file path doesn't point
     * to a valid file
     */
    public InputStream openStream(File file)throws FileNotFoundException {
        // Each call opens a new stream, and the caller owns it and must close it.
        return new FileInputStream(file);
    }


    /**
     * Create the instance of java.io.file
     * @param location Path of where to create the file
     * @param relativeFilePath Name and extension of the file
     * @return A new File instance
     */
    public File createFile(String location, String relativeFilePath) {
        // Nothing is created on disk; only the path is built. ("/data", "x.json") gives
        // "/data/x.json".
        return new File(location, relativeFilePath);
    }
}
