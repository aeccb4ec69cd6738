package com.brivitra.dream.common.component;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the maker's URL component: builds the member H5 page URLs from the setting
 * dream.h5.base-url.
 */
@Component
public class UrlComponent {

    @Value("${dream.h5.base-url}")
    private String baseUrl;

    public String cLoginUrl(Long merchantId) {
        return baseUrl + "/login?merchantId=" + merchantId;
    }

    public String cIndexUrl(Long merchantId) {
        return baseUrl + "/index?merchantId=" + merchantId;
    }
}
