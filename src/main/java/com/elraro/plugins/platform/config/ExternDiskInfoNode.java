package com.elraro.plugins.platform.config;

/**
 * One external disk, as a platform lists it (no member is read in this tree).
 */
public class ExternDiskInfoNode {
}
