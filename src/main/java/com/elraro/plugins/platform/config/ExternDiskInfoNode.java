package com.elraro.plugins.platform.config;

/**
 * One external disk: its mount path, label and sizes in bytes.
 */
public class ExternDiskInfoNode {
    public String path;
    public String label;
    public long totalSize;
    public long freeSize;
}
