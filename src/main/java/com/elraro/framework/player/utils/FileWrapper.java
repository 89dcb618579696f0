package com.elraro.framework.player.utils;

import java.io.File;

/**
 * Wraps a file so a file list sorts by name.
 */
public class FileWrapper implements Comparable<FileWrapper> {
    private File file;

    public FileWrapper(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public int compareTo(FileWrapper other) {
        return file.getName().compareToIgnoreCase(other.file.getName());
    }
}
