/*
 * Provides the local image item: it resolves its id, icon and name from named resources, and its
 * label is rebuilt to append the listener's image count in a smaller styled suffix.
 */
package com.galnovex.sns.im.uapmobile.ui.component.func.localfile;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.galnovex.sns.im.util.common.YMStringUtils;
import com.galnovex.uap.um.util.ResourceUtil;

/**
 * 本地图片文件 功能项
 *
 */
public class LocalFileImgFunc extends LocalFileFunc {

    public LocalFileImgFunc(Activity activity) {
        super(activity);
    }

    @Override
    public int getFuncId() {
        return ResourceUtil.getId(getActivity(), "yyim_local_file_image");
    }

    @Override
    public int getFuncIcon() {
        return ResourceUtil.getDrawableId(getActivity(), "yyim_local_file_img");
    }

    @Override
    public int getFuncName() {
        return ResourceUtil.getStringId(getActivity(), "yyim_local_file_img");
    }

    /**
     * 点击
     */
    @Override
    public void onclick() {
    }

    @Override
    public View initFuncView(boolean hasSeparator, Object... objs) {
        // The base view is reused, and only its name TextView is restyled here.
        View inflate = super.initFuncView(hasSeparator, objs);
        TextView view = (TextView) inflate.findViewById(ResourceUtil.getId(getActivity(), "yyim_func_name"));
        String name = getActivity().getResources().getString(ResourceUtil.getStringId(getActivity(), "yyim_local_file_img"));
        // The count is read from the listener at build time, so the label shows the count at the
        // moment the view is inflated and does not update afterwards.
        String count = "(" + getListener().getFileCount(LocalFileFuncConfig.FILE_TYPE_IMAGE) + ")";
        // The full label, the count substring and the gray color resolved from yyim_gray_f are
        // passed to initStyle.
        SpannableStringBuilder builder = YMStringUtils.initStyle(name + " " + count, count, getActivity().getResources().getColor(ResourceUtil.getColorId(getActivity(), "yyim_gray_f")));
        // For example, name "Images" with count 12 gives "Images (12)": the span runs from 6 to
        // 11, so the space and "(12)" are drawn at 15dp, because true means the size is in
        // device-independent pixels.
        builder.setSpan(new AbsoluteSizeSpan(15, true), name.length(), (name + " " + count).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
        return inflate;
    }

}
