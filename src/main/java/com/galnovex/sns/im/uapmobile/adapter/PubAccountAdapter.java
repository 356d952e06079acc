/*
 * Shows public accounts in a list, reusing the chat room row layout with each account's name and a
 * fixed icon. The caller supplies the accounts through setPubAccountList, since the adapter never
 * fetches them itself. Icon taps pass the account to an optional listener, and optional row
 * background, name size and name colour strings restyle each row when non-empty.
 */
package com.galnovex.sns.im.uapmobile.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.uapmobile.util.ControlStyleUtils;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.jump.util.StringUtils;

public class PubAccountAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so the list shows no rows before accounts are set.
     */
    private List<YYPubAccount> pubAccountList = new ArrayList<YYPubAccount>();
    private String rowBackground;
    private String textNameSize;
    private String textNameColor;

    public PubAccountAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    /**
     * Stores the list by reference without notifying, so the caller must call notifyDataSetChanged
     * to redraw.
     */
    public void setPubAccountList(List<YYPubAccount> pubAccountList) {
		this.pubAccountList = pubAccountList;
	}

    static class ViewHolder {
        ImageView iconView;
        TextView nameText;
    }

    @Override
    public int getCount() {
        return pubAccountList.size();
    }

    @Override
    public YYPubAccount getItem(int position) {
        return pubAccountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final YYPubAccount pubAccount = pubAccountList.get(position);
        ViewHolder viewHolder;
        // Inflates the chat room row layout and looks up its ids, while recycled rows reuse the
        // holder kept under the keyed tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "yyim_view_chatroom_list_item"), parent, false);
            viewHolder.iconView = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "yyim_chatroom_icon"));
            viewHolder.nameText = (TextView) convertView.findViewById(ResourceUtil.getId(context, "yyim_chatroom_name"));
            convertView.setTag(ResourceUtil.getStringId(context, "yyim_HOLDER_TAG_VIEW_HOLDER"), viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag(ResourceUtil.getStringId(context, "yyim_HOLDER_TAG_VIEW_HOLDER"));
        }

        viewHolder.nameText.setText(pubAccount.getName());
        // Every row gets the same drawable, so no per-account image is loaded.
        viewHolder.iconView.setImageResource(ResourceUtil.getDrawableId(context, "yyim_org_struct_icon"));
        // Set on each bind so the captured pubAccount is the one this row now shows, not the one
        // from before recycling.
        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pubAccountAdapterListener != null){
                	pubAccountAdapterListener.onIconClick(pubAccount);
                }
            }
        });
        // Each style string applies only when non-empty, with colours converted by
        // genColorFromUapValue.
        if(!StringUtils.isEmpty(getRowBackground())){
        	convertView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(getRowBackground()));
        }
        if(!StringUtils.isEmpty(getTextNameSize())){
        	// The size string must be a whole number, for example "15" gives 15sp, while a
        	// non-numeric value makes Integer.parseInt throw NumberFormatException.
        	viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(getTextNameSize()));
        }
        if(!StringUtils.isEmpty(getTextNameColor())){
        	viewHolder.nameText.setTextColor(ControlStyleUtils.genColorFromUapValue(getTextNameColor()));
        }
        return convertView;
    }

    public static interface PubAccountAdapterListener {
        public void onIconClick(YYPubAccount pubAccount);
    }

    /**
     * Null until set, and taps then do nothing.
     */
    private PubAccountAdapterListener pubAccountAdapterListener;

    public void setPubAccountAdapterListener(PubAccountAdapterListener pubAccountAdapterListener) {
        this.pubAccountAdapterListener = pubAccountAdapterListener;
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
}
