/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.galnovex.sns.im.mobile.provider;

public class YYIMChatGroupProvider {

}
