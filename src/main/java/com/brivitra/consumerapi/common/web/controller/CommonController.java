/*
 * Receives files as a multipart upload and stores them through the injected AliyunOssClient. Also
 * answers an SMS-code request with a fixed success value. The file count picks the path: more than
 * one file goes to batchUpload in one call, and exactly one goes to upload. Both paths fill an
 * UploadResult array, which is then mapped position by position into the url and path entries of
 * an UploadFileResponse. An empty array gets the no-argument success result.
 */
package com.brivitra.consumerapi.common.web.controller;

import com.brivitra.consumerapi.common.web.response.UploadFileResponse;
import com.brivitra.dream.common.upload.UploadContent;
import com.brivitra.dream.common.upload.UploadResult;
import com.brivitra.dream.common.upload.oss.AliyunOssClient;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/base/common")
@Api(tags = "通用")
public class CommonController {


    private static final Logger log = LoggerFactory.getLogger(CommonController.class);

    /**
     * Shared OSS client for both the single and the batch upload path; its results supply the url
     * and path sent back to the caller.
     */
    @Autowired
    private AliyunOssClient aliyunOssClient;

    @ApiOperation("发送短信接口")
    @PostMapping("/send-code")
    public Result<String> sendCode(
            @ApiParam(value = "商户ID", required = true) @RequestParam Long merchantId
            , @ApiParam(value = "用户手机号码", required = true) @RequestParam String mobile
    ) {
        return ResultUtils.success("2345");
    }

    /**
     * Handles one file or several, even though the label mentions only one; the array length
     * decides whether upload or batchUpload is called.
     */
    @ApiOperation("文件上传接口,只支持单个文件")
    @PostMapping(value = "/upload-file", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public Result<UploadFileResponse> uploadFile(@ApiParam(value = "上传文件", required = true) @RequestParam MultipartFile[] files) {
        // Logs the byte size when exactly one file arrives, or a count text such as 批量上传3个 when
        // three arrive.
        log.info("接收到文件大小 = {}", files.length == 1 ? files[0].getSize() : "批量上传" + files.length + "个");
        if (files != null && files.length > 0) {
            UploadFileResponse resp = new UploadFileResponse();
            // Sized to the file count so the single-file path can store its one result at index 0;
            // the batch path replaces the whole array with what batchUpload returns.
            UploadResult[] results = new UploadResult[files.length];
            if (files.length > 1) {
                // Each file is paired with its original name and an opened input stream; a file
                // whose stream cannot be opened becomes a null entry instead of stopping the
                // pipeline.
                UploadContent[] contents = Stream.of(files)
                        .map( f -> {
                            try {
                                return new UploadContent(f.getOriginalFilename(), f.getInputStream());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }).toArray( UploadContent[]::new);
                // A single null entry means some stream failed to open, so the whole batch is
                // refused before anything is sent to OSS.
                if (Arrays.asList(contents).contains(null)) {
                    return ResultUtils.error("", "文件上传失败");
                }
                results = aliyunOssClient.batchUpload(contents);

            } else {
                MultipartFile multipartFile = files[0];
                try {
                    // Millisecond timestamps before and after the call let the log show how long
                    // the single upload took.
                    log.info("上传oss开始：{}", System.currentTimeMillis());
                    UploadResult result = aliyunOssClient.upload(new UploadContent(multipartFile.getOriginalFilename(), multipartFile.getInputStream()));
                    log.info("上传oss结束：{}", System.currentTimeMillis());
                    results[0] = result;
                } catch (IOException e) {
                    e.printStackTrace();
                    // Failing to open the stream ends the request with an error result, and
                    // results stays empty.
                    return ResultUtils.error("", "文件上传失败");
                }
            }
            // Keeps the order of results and copies only url and path into each response entry.
            resp.setResults(Stream.of(results).map(r -> {
                UploadFileResponse.UploadFileResult res = new UploadFileResponse.UploadFileResult();
                res.setUrl(r.getUrl());
                res.setPath(r.getPath());
                return res;
            }).toArray( UploadFileResponse.UploadFileResult[]::new));
            return ResultUtils.success(resp);
        } else {
            return ResultUtils.success();
        }
    }


}
