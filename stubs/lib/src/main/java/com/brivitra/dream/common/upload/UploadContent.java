package com.brivitra.dream.common.upload;

import java.io.InputStream;

/**
 * Stand-in for the maker's upload content: a file name and its data.
 */
public class UploadContent {

    private final String fileName;

    private final InputStream in;

    public UploadContent(String fileName, InputStream in) {
        this.fileName = fileName;
        this.in = in;
    }

    public String getFileName() {
        return fileName;
    }

    public InputStream getIn() {
        return in;
    }
}
