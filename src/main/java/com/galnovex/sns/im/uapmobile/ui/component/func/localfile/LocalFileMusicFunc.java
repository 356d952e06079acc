/*
 * Provides the local music item, which follows the same pattern as the image item: resource ids
 * come from named entries, and the label gains a count suffix fetched from the listener with the
 * music type code.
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
 * 本地音乐文件 功能项
 *
 */
public class LocalFileMusicFunc extends LocalFileFunc {

    public LocalFileMusicFunc(Activity activity) {
        super(activity);
    }

    @Override
    public int getFuncId() {
        return ResourceUtil.getId(getActivity(), "yyim_local_file_music");
    }

    @Override
    public int getFuncIcon() {
        return ResourceUtil.getDrawableId(getActivity(), "yyim_local_file_music");
    }

    @Override
    public int getFuncName() {
        return ResourceUtil.getStringId(getActivity(), "yyim_local_file_music");
    }

    /**
     * 点击
     */
    @Override
    public void onclick() {
    }

    @Override
    public View initFuncView(boolean hasSeparator, Object... objs) {
        // Starts from the view built by the base class and then replaces only the text of its name
        // field.
        View inflate = super.initFuncView(hasSeparator, objs);
        TextView view = (TextView) inflate.findViewById(ResourceUtil.getId(getActivity(), "yyim_func_name"));

        String name = getActivity().getResources().getString(ResourceUtil.getStringId(getActivity(), "yyim_local_file_music"));
        // Querying with FILE_TYPE_MUSIC (3) asks for the music count, and a null listener here
        // raises NullPointerException.
        String count = "(" + getListener().getFileCount(LocalFileFuncConfig.FILE_TYPE_MUSIC) + ")";
        // The builder starts as the full label styled by initStyle using the count substring and
        // the yyim_gray_f color.
        SpannableStringBuilder builder = YMStringUtils.initStyle(name + " " + count, count, getActivity().getResources().getColor(ResourceUtil.getColorId(getActivity(), "yyim_gray_f")));
        // For example, with name "Music" and count 4 the label is "Music (4)", so the span covers
        // indices 5 to 9 and shrinks " (4)" to 15dp.
        builder.setSpan(new AbsoluteSizeSpan(15, true), name.length(), (name + " " + count).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);

        return inflate;
    }


}
