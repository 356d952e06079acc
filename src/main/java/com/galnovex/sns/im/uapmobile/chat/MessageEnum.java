/*
 * Lists the kinds of chat list row, and getMessageType turns a numeric message type plus a
 * direction into the ordinal of one of these constants, used as the row type. Because the result
 * is an ordinal, the declaration order fixes every returned number: reordering or inserting
 * constants shifts the values for all later kinds. Most types get a LEFT or RIGHT variant by
 * direction, while the prompt, single and mixed pub types ignore direction.
 */
package com.galnovex.sns.im.uapmobile.chat;

/**
 * 消息类型的枚举
 * <p>
 */
public enum MessageEnum {

    AUDIO_LEFT_MESSAGE_ENUM,

    AUDIO_RIGHT_MESSAGE_ENUM,

    FILE_LEFT_MESSAGE_ENUM,

    FILE_RIGHT_MESSAGE_ENUM,

    IMAGE_LEFT_MESSAGE_ENUM,

    IMAGE_RIGHT_MESSAGE_ENUM,

    LOCALTION_LEFT_MESSAGE_ENUM,

    LOCALTION_RIGHT_MESSAGE_ENUM,

    MIXED_PUB_MESSAGE_ENUM,

    SINGLE_PUB_MESSAGE_ENUM,

    SHARE_LEFT_MESSAGE_ENUM,

    SHARE_RIGHT_MESSAGE_ENUM,

    TEXT_LEFT_MESSAGE_ENUM,

    TEXT_RIGHT_MESSAGE_ENUM,

    VOIP_LEFT_MESSAGE_ENUM,

    VOIP_RIGHT_MESSAGE_ENUM,

    PROMPT_MESSAGE_ENUM,

    UNDEFIND_MESSAGE_ENUM;

    /**
     * 根据消息类型和方向获取行类型，direction为1时表示发送方（右侧）
     */
    public static int getMessageType(int msgType, int direction) {
        // Every branch, including default, overwrites this starting value.
        int msgLevel = 0;
        switch (msgType) {
            // Only direction 1 gives the right-side row; any other direction falls to the left.
            // For example, msgType 2 with direction 1 returns TEXT_RIGHT_MESSAGE_ENUM, ordinal 13,
            // and with direction 0 returns TEXT_LEFT_MESSAGE_ENUM, ordinal 12.
            case 2:
                if (1 == direction) {
                    msgLevel = TEXT_RIGHT_MESSAGE_ENUM.ordinal();
                } else {
                    msgLevel = TEXT_LEFT_MESSAGE_ENUM.ordinal();
                }
                break;
            case 8:
                if (1 == direction) {
                    msgLevel = IMAGE_RIGHT_MESSAGE_ENUM.ordinal();
                } else {
                    msgLevel = IMAGE_LEFT_MESSAGE_ENUM.ordinal();
                }
                break;
            case 128:
                if (1 == direction) {
                    msgLevel = LOCALTION_RIGHT_MESSAGE_ENUM.ordinal();
                } else {
                    msgLevel = LOCALTION_LEFT_MESSAGE_ENUM.ordinal();
                }
                break;
            case 64:
                if (1 == direction) {
                    msgLevel = AUDIO_RIGHT_MESSAGE_ENUM.ordinal();
                } else {
                    msgLevel = AUDIO_LEFT_MESSAGE_ENUM.ordinal();
                }
                break;
            case 4:
                if (1 == direction) {
                    msgLevel = FILE_RIGHT_MESSAGE_ENUM.ordinal();
                } else {
                    msgLevel = FILE_LEFT_MESSAGE_ENUM.ordinal();
                }
                break;
            case 1002:
                if (1 == direction) {
                    msgLevel = VOIP_RIGHT_MESSAGE_ENUM.ordinal();
                } else {
                    msgLevel = VOIP_LEFT_MESSAGE_ENUM.ordinal();
                }
                break;
            // A prompt row has one layout whatever the direction, ordinal 16.
            case 1001:
                msgLevel = PROMPT_MESSAGE_ENUM.ordinal();
                break;
            // The single and mixed pub codes also skip the direction check, giving ordinals 9 and
            // 8.
            case 16:
                msgLevel = SINGLE_PUB_MESSAGE_ENUM.ordinal();
                break;
            case 32:
                msgLevel = MIXED_PUB_MESSAGE_ENUM.ordinal();
                break;
            case 256:
                if (1 == direction) {
                    msgLevel = SHARE_RIGHT_MESSAGE_ENUM.ordinal();
                } else {
                    msgLevel = SHARE_LEFT_MESSAGE_ENUM.ordinal();
                }
                break;
            // Codes are matched exactly, so an unlisted value or a sum of listed codes, such as 10
            // (2 plus 8), lands here with ordinal 17.
            default:
                msgLevel = UNDEFIND_MESSAGE_ENUM.ordinal();
        }

        // The result always lies between 0 and 17, one value per constant.
        return msgLevel;

    }


}
