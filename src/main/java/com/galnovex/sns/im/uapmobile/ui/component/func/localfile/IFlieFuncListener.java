/*
 * Supplies the per-type file count shown on local file function items.
 */
package com.galnovex.sns.im.uapmobile.ui.component.func.localfile;

public interface IFlieFuncListener {
    int getFileCount(int fileType);
}
