/*
 * Provides the phone storage item, whose id, icon and name all come from resources named
 * yyim_local_file_phone_memery.
 */
package com.galnovex.sns.im.uapmobile.ui.component.func.localfile;

import android.app.Activity;

import com.galnovex.uap.um.util.ResourceUtil;

/**
 * 手机存储 功能项
 *
 */
public class LocalFilePhoneMemery extends LocalFileFunc {


    /**
     * Unlike the image and music items, this class keeps the base initFuncView, so its label
     * carries no count and it never reads the listener.
     */
    public LocalFilePhoneMemery(Activity activity) {
        super(activity);
    }

    @Override
    public int getFuncId() {
        return ResourceUtil.getId(getActivity(), "yyim_local_file_phone_memery");
    }

    @Override
    public int getFuncIcon() {
        return ResourceUtil.getDrawableId(getActivity(), "yyim_local_file_phone_memery");
    }

    @Override
    public int getFuncName() {
        return ResourceUtil.getStringId(getActivity(), "yyim_local_file_phone_memery");
    }

    @Override
    public void onclick() {
    }
}
