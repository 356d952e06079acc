/*
 * Defines the generic top-bar back button: it provides the topbar back id and the back-selector
 * icon, and a click finishes the current activity without checking any fragment back stack.
 */
package com.galnovex.sns.im.uapmobile.component.func;

import android.app.Activity;
import android.view.View;

import com.galnovex.uap.um.util.ResourceUtil;

public class CommonBackTopBtnFunc extends BaseTopImageBtnFunc {

    public CommonBackTopBtnFunc(Activity activity) {
        super(activity);
    }

    @Override
    public int getFuncId() {
        return ResourceUtil.getId(getActivity(), "yyim_topbar_back");
    }

    @Override
    public int getFuncIcon() {
        return ResourceUtil.getDrawableId(getActivity(), "yyim_selector_back_btn");
    }

    @Override
    public void onclick(View v) {
            getActivity().finish();
    }

}
