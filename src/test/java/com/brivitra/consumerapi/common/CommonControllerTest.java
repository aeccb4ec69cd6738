/*
 * Uploads one file and then two files to the upload endpoint. For each result it checks the path,
 * the url and the bytes stored under the configured upload directory.
 */
package com.brivitra.consumerapi.common;

import com.brivitra.consumerapi.ApiTestBase;
import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockMultipartFile;

import static org.hamcrest.Matchers.endsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;

public class CommonControllerTest extends ApiTestBase {

    @Value("${dream.upload.dir}")
    private String uploadDir;

    /**
     * Checks result i: its path ends with the original filename, its url ends with "/" plus that
     * path, and the file at uploadDir/path holds the content as UTF-8.
     */
    private void assertStored(String body, int i, String name, String content) throws Exception {
        String path = JsonPath.read(body, "$.data.results[" + i + "].path");
        assertThat(path, endsWith(name));
        assertThat(JsonPath.read(body, "$.data.results[" + i + "].url"), endsWith("/" + path));
        assertEquals(content, new String(Files.readAllBytes(Paths.get(uploadDir, path)), StandardCharsets.UTF_8));
    }

    private MockMultipartFile file(String name, String content) {
        // Every part is named files, so several files in one request share one multi-valued field.
        return new MockMultipartFile("files", name, "text/plain", content.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void uploadFileStoresOneOrSeveralFiles() throws Exception {
        String one = mvc.perform(fileUpload("/base/common/upload-file").file(file("one.txt", "first")))
                .andReturn().getResponse().getContentAsString();
        assertStored(one, 0, "one.txt", "first");

        String several = mvc.perform(fileUpload("/base/common/upload-file").file(file("a.txt", "alpha")).file(file("b.txt", "beta")))
                .andReturn().getResponse().getContentAsString();
        // Indexes 0 and 1 follow the order the files were attached: a.txt, then b.txt.
        assertStored(several, 0, "a.txt", "alpha");
        assertStored(several, 1, "b.txt", "beta");
    }
}
