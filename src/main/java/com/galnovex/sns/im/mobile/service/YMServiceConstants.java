package com.galnovex.sns.im.mobile.service;

/**
 * @Description: 前台服务接口常量
 */
public class YMServiceConstants {
    
    /**
     * 前台UMEventArgs 参数返回错误信息标识
     */
    public static final String CALLBACK_ERROR = "error";
}
