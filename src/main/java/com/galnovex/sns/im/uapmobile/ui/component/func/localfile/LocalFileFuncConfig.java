/*
 * Holds the shared constants for local file items, including the type codes that subclasses pass
 * to getFileCount.
 */
package com.galnovex.sns.im.uapmobile.ui.component.func.localfile;

public class LocalFileFuncConfig {
    /**
     * 最大支持文件大小
     */
    public static final int MAX_FILE_SIZE           = 5;
    /**
     * These codes 0 to 3 are the fileType argument that items hand to
     * IFlieFuncListener.getFileCount.
     */
    public static final int FILE_TYPE_DOC           = 0;

    public static final int FILE_TYPE_IMAGE         = 1;

    public static final int FILE_TYPE_MEDIA         = 2;

    public static final int FILE_TYPE_MUSIC         = 3;
}
