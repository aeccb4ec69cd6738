package com.brivitra.dream.common.upload.oss;

import com.brivitra.dream.common.upload.UploadContent;
import com.brivitra.dream.common.upload.UploadResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the maker's Aliyun OSS client: the cloud store can't be had here, so each upload is
 * stored under the local folder dream.upload.dir, and its URL is that file's URL.
 */
@Component
public class AliyunOssClient {

    @Value("${dream.upload.dir}")
    private String dir;

    public UploadResult upload(UploadContent content) throws IOException {
        String path = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + UUID.randomUUID() + "-" + content.getFileName();
        Path target = Paths.get(dir, path);
        Files.createDirectories(target.getParent());
        try (InputStream in = content.getIn()) {
            Files.copy(in, target);
        }
        return new UploadResult(path, target.toAbsolutePath().toUri().toString());
    }

    public UploadResult[] batchUpload(UploadContent... contents) {
        UploadResult[] results = new UploadResult[contents.length];
        for (int i = 0; i < contents.length; i++) {
            try {
                results[i] = upload(contents[i]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return results;
    }
}
