/*
 * Turns a list of public accounts into list rows, each showing the account name, a fixed icon, and
 * either a follow button or a followed label, depending on whether the account is already
 * followed. Callers supply the list with setSearchValueList and may set style and text strings,
 * which getView applies to each row it binds. Tapping the icon passes that row's account to the
 * registered listener. Tapping the follow button asks the chat manager to follow the account and
 * shows a short toast with the result on the UI thread.
 */
package com.galnovex.sns.im.uapmobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.util.ControlStyleUtils;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.jump.util.StringUtils;

public class PubAccountSearchAdapter extends BaseAdapter {
    private PubAccountSearchAdapterListener pubAccountSearchAdapterListener;
    /**
     * Starts empty, so getCount returns 0 until a list is set; a null list must not be set,
     * because getCount calls size() on it.
     */
    private List<YYPubAccount> searchValueList = new ArrayList<>();
    private LayoutInflater inflater;
    private BitmapCacheManager avatarBitmapCacheManager;
    private Context context;

    /**
     * These style and text values stay null until their setters are called; getView applies each
     * one only when it is non-empty, so unset values leave the layout's defaults in place.
     */
    private String rowBackground;
    private String textNameSize;
    private String textNameColor;
    private String addText;
    private String joinedText;

    /**
     * Caches the four child views of an inflated row, so later rebinds of a recycled row skip
     * findViewById.
     */
    static class ViewHolder {
        ImageView iconView;
        TextView nameText;
        TextView resultText;
        Button acceptBtn;
    }

    /**
     * Optional callback that receives the account of the row whose icon was tapped; while it is
     * null, icon taps do nothing.
     */
    public interface PubAccountSearchAdapterListener {
        void onIconClick(YYPubAccount pubAccount);
    }

    /**
     * Keeps the caller's list object rather than a copy, and does not call notifyDataSetChanged,
     * so the caller must trigger the refresh itself.
     */
    public void setSearchValueList(List<YYPubAccount> valueList) {
        this.searchValueList = valueList;
    }

    public PubAccountSearchAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        avatarBitmapCacheManager = new BitmapCacheManager(context, true, 1, 40);
        avatarBitmapCacheManager.generateBitmapCacheWork();
    }

    //获取ListView的项的个数
    @Override
    public int getCount() {
        return searchValueList.size();
    }

    //获取position位置的对象
    @Override
    public Object getItem(int position) {
        return searchValueList.get(position);
    }

    //获取项的id
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // account, once the list changes.
        return position;
    }

    //获取显示的View对象
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //自定义视图
        final YYPubAccount result = searchValueList.get(position);
        ViewHolder listItemView = null;
        // A null convertView means there is no row to recycle: inflate a new one, look up its
        // children once and store the holder as a tag; otherwise read that holder back from the
        // recycled view.
        if (convertView == null) {
            listItemView = new ViewHolder();
//获取list_item布局文件的视图
            convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "yyim_organization_search_list_item"), parent, false);
            listItemView.iconView = (ImageView) convertView.findViewById(ResourceUtil.getId(context,"yyim_organization_search_icon"));
            listItemView.nameText = (TextView) convertView.findViewById(ResourceUtil.getId(context,"yyim_organization_search_name"));
            listItemView.resultText = (TextView) convertView.findViewById(ResourceUtil.getId(context,"yyim_organization_search_result"));
            listItemView.acceptBtn = (Button) convertView.findViewById(ResourceUtil.getId(context,"yyim_organization_search_accept"));
            //设置控件集到convertView
            convertView.setTag(ResourceUtil.getStringId(context, "yyim_HOLDER_TAG_VIEW_HOLDER"),listItemView);

        } else {
            listItemView = (ViewHolder) convertView.getTag(ResourceUtil.getStringId(context, "yyim_HOLDER_TAG_VIEW_HOLDER"));
        }
        listItemView.nameText.setText(result.getName());
        listItemView.iconView.setImageResource(ResourceUtil.getDrawableId(context,"yyim_contact_organization"));
        // A new listener is attached on every bind and captures this row's final account, so a
        // recycled view never reports the account it showed before.
        listItemView.iconView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (pubAccountSearchAdapterListener != null) {
                    pubAccountSearchAdapterListener.onIconClick(result);
                }
            }
        });
        // Both visibilities are set in each branch because a recycled row may still be in the
        // opposite state.
        if (!result.isFollowed()) {
            listItemView.acceptBtn.setVisibility(View.VISIBLE);
            listItemView.resultText.setVisibility(View.GONE);
            listItemView.acceptBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // On success only a toast is shown; the account's followed flag is not changed
                    // here, so the row keeps its button until the data is replaced and rebound.
                    YYIMChatManager.getInstance().followPubAccount(result.getAccountId(), new YYIMCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, "关注成功");
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(int errno, String errmsg) {
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, "关注失败");
                                }
                            });
                        }
                    });
                }
            });
        } else {
            listItemView.resultText.setVisibility(View.VISIBLE);
            listItemView.acceptBtn.setVisibility(View.GONE);
        }

        // These overrides are applied again on every bind, so recycled rows always match the
        // current settings.
        if (!StringUtils.isEmpty(getRowBackground())) {
            convertView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(getRowBackground()));
        }
        if (!StringUtils.isEmpty(getTextNameSize())) {
            // The size is read in sp, so "16" gives 16sp; a non-numeric value makes parseInt throw
            // NumberFormatException.
            listItemView.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(getTextNameSize()));
        }
        if (!StringUtils.isEmpty(getTextNameColor())) {
            listItemView.nameText.setTextColor(ControlStyleUtils.genColorFromUapValue(getTextNameColor()));
        }
        if (!StringUtils.isEmpty(getAddText())) {
            listItemView.acceptBtn.setText(getAddText());
        }
        if (!StringUtils.isEmpty(getJoinedText())) {
            listItemView.resultText.setText(getJoinedText());
        }

        return convertView;
    }
    /**
     * Click handlers read this field when the click happens, so replacing the listener also
     * affects rows that are already bound.
     */
    public void setPubAccountSearchAdapterListener(PubAccountSearchAdapterListener pubAccountSearchAdapterListener) {
        this.pubAccountSearchAdapterListener = pubAccountSearchAdapterListener;
    }

    public String getRowBackground() {
        return rowBackground;
    }

    public void setRowBackground(String rowBackground) {
        this.rowBackground = rowBackground;
    }

    public String getTextNameSize() {
        return textNameSize;
    }

    public void setTextNameSize(String textNameSize) {
        this.textNameSize = textNameSize;
    }

    public String getTextNameColor() {
        return textNameColor;
    }

    public void setTextNameColor(String textNameColor) {
        this.textNameColor = textNameColor;
    }

    public String getAddText() {
        return addText;
    }

    public void setAddText(String addText) {
        this.addText = addText;
    }

    public String getJoinedText() {
        return joinedText;
    }

    public void setJoinedText(String joinedText) {
        this.joinedText = joinedText;
    }
}
