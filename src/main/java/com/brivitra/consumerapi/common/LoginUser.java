/*
 * Serializable member login record that the interceptor casts from a Redis hash value; @Data
 * supplies accessors, equals, hashCode and toString, and @Builder gives a builder over the
 * constructor.
 */
package com.brivitra.consumerapi.common;

import java.io.Serializable;
import java.util.Date;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 会员端登录用户
 */
@Data
@NoArgsConstructor
public class LoginUser implements Serializable {

    /**
     * Fixed so serialized copies stay readable; changing it makes entries serialized with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = -6815725514074616965L;
    /** 会员id */
    private Long id;

    /** 商户id */
    private Long merchantId;

    /** 手机号 */
    private String moblie;

    /**
     * 商户号
     */
    private String merNum;

    /** 姓名 */
    private String name;

    /** 性别 */
    private Integer sex;

    /** 头像地址 */
    private String headimgUrl;

    /**生日**/
    private Date birthday;

    /*redis缓存的key*/
    private String cacheKey;

    /*jwt 生成的token*/
    private String jwtToken;

    /** 不含jwtToken，merNum放在最后 */
    @Builder
    public LoginUser(Long id, Long merchantId, String moblie, String name, Integer sex, String headimgUrl,
            Date birthday, String cacheKey, String merNum) {
        // The builder covers these nine fields only, so jwtToken stays null until setJwtToken is
        // called, as checkValidLogin does.
        this.id = id;
        this.merchantId = merchantId;
        this.moblie = moblie;
        this.name = name;
        this.sex = sex;
        this.headimgUrl = headimgUrl;
        this.birthday = birthday;
        this.cacheKey = cacheKey;
        this.merNum = merNum;
    }
}
