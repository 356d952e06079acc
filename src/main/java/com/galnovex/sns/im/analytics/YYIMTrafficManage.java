package com.galnovex.sns.im.analytics;

/**
 * The SDK's traffic records: YYIMLogger sends the lines tagged with this class's name to the network log.
 */
public class YYIMTrafficManage {
}
