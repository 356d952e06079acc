/*
 * Defines the back button of the album photo top bar: it supplies the button's id and icon, and a
 * click pops one fragment or closes the activity.
 */
package com.galnovex.sns.im.uapmobile.component.func;

import android.app.Activity;
import android.view.View;

import com.galnovex.sns.im.uapmobile.activity.SimpleTopbarActivity;
import com.galnovex.uap.um.util.ResourceUtil;

public class AlbumPhotoBackBtnFunc extends BaseTopImageBtnFunc {

    /**
     * 构造方法
     * @param activity
     */
    public AlbumPhotoBackBtnFunc(Activity activity) {
        super(activity);
    }
    
    @Override
    public int getFuncId() {
        return ResourceUtil.getId(getActivity(), "yyim_album_photo_left");
    }

    @Override
    public int getFuncIcon() {
        return ResourceUtil.getDrawableId(getActivity(), "yyim_selector_back_btn");
    }

    @Override
    public void onclick(View v) {
        SimpleTopbarActivity activity = (SimpleTopbarActivity) getActivity();
        // With two or more back-stack entries it pops one; with one or zero it finishes the
        // activity, so the first fragment is never popped on its own. The cast requires a
        // SimpleTopbarActivity.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            activity.getSupportFragmentManager().popBackStack();
        }
        else {
            activity.finish();
        }
    }

}
