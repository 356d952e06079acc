package com.galnovex.sns.im.mobile.smack;

/**
 * Description : 约定扩展返回Code码,主要用于表示异常状态
 */
public interface IMErrorConsts {

    /**
     * 查询群组异常
     */
    int EXCEPTION_SEARCH_ROSTER = 101;
    /**
     * 用户不存在
     */
    int EXCEPTION_SEARCH_EMPTY = 102;
    /**
     * 未鉴权
     */
    int EXCEPTION_REQUIRE_FAILED = 103;
}
