/*
 * Response body of a file upload, holding one result per uploaded file.
 */
package com.brivitra.consumerapi.common.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 文件上传返回
 *
 */
@ApiModel(value = "文件上传返回")
@Data
public class UploadFileResponse {

    /**
     * Results follow the order of the uploaded files: results[0] belongs to the first file sent.
     */
    @ApiModelProperty(value = "上传结果，与上传文件一一对应")
    private UploadFileResult[] results;

    @ApiModel(value = "单个文件上传结果")
    @Data
    public static class UploadFileResult {

        @ApiModelProperty(value = "文件访问地址")
        private String url;

        @ApiModelProperty(value = "文件存储路径")
        private String path;
    }
}
