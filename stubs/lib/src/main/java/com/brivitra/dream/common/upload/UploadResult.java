package com.brivitra.dream.common.upload;

/**
 * Stand-in for the maker's upload result: the stored file's path and URL.
 */
public class UploadResult {

    private final String path;

    private final String url;

    public UploadResult(String path, String url) {
        this.path = path;
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
