/*
 * Backs a list of chat group search results, where each row shows the group's name, a fixed group
 * icon, and either a join button or a joined label depending on the group's joined flag. Tapping
 * the button asks YYIMChatManager to join that group, and a toast is shown on the UI thread when
 * the callback reports success or error. Tapping the icon hands the group to an optional listener.
 * Optional string settings for row background, name size, name colour and the two labels apply to
 * every row when non-empty, and the caller supplies results through setSearchValueList.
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
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.util.ControlStyleUtils;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.jump.util.StringUtils;

public class ChatGroupSearchAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts empty so getCount returns 0 before any results are set.
	 */
	private List<YYChatGroup> searchValueList=new ArrayList<YYChatGroup>();
	private BitmapCacheManager avatarBitmapCacheManager;
	private String rowBackground;
	private String textNameSize;
	private String textNameColor;
	private String addText;
	private String joinedText;
	
	/**
	 * Holds a row's child views so a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder {
		ImageView iconView;
		TextView nameText;
		Button acceptBtn;
		TextView resultText;
	}
	
	public ChatGroupSearchAdapter(Context context) {
		this.context=context;
		this.inflater=LayoutInflater.from(context);
		
		avatarBitmapCacheManager=new BitmapCacheManager(context,true,1,40);
		avatarBitmapCacheManager.generateBitmapCacheWork();
	}
	
	/**
	 * Keeps the given list by reference and does not notify, so the caller must call
	 * notifyDataSetChanged afterwards. A null list would make getCount throw.
	 */
	public void setSearchValueList(List<YYChatGroup> searchValueList){
		this.searchValueList=searchValueList;
	}
	
	@Override
	public int getCount() {
		return searchValueList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return searchValueList.get(position);
	}
	
	/**
	 * The position doubles as the id, so ids change whenever the list is replaced.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final YYChatGroup result = searchValueList.get(position);

		ViewHolder viewHolder;
		// A new row is inflated and its holder stored under a keyed tag, while a recycled row
		// reads back the holder stored with it.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "yyim_organization_search_list_item"),parent, false);
			viewHolder.iconView=(ImageView)convertView.findViewById(ResourceUtil.getId(context, "yyim_organization_search_icon"));
			viewHolder.nameText=(TextView)convertView.findViewById(ResourceUtil.getId(context, "yyim_organization_search_name"));
			viewHolder.resultText=(TextView)convertView.findViewById(ResourceUtil.getId(context, "yyim_organization_search_result"));
			viewHolder.acceptBtn=(Button)convertView.findViewById(ResourceUtil.getId(context, "yyim_organization_search_accept"));
			convertView.setTag(ResourceUtil.getStringId(context, "yyim_HOLDER_TAG_VIEW_HOLDER"), viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag(ResourceUtil.getStringId(context, "yyim_HOLDER_TAG_VIEW_HOLDER"));
		}
		
		viewHolder.nameText.setText(result.getName());
		viewHolder.iconView.setImageResource(ResourceUtil.getDrawableId(context,"yyim_contact_groupchat"));
		
		// The listener is set on every bind so the click reports this row's group rather than the
		// group the recycled view showed before.
		viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(chatGroupSearchAdapterListener!=null){
					chatGroupSearchAdapterListener.onIconClick(result);
				}
			}
		});
		
		// Both branches set the visibility of the button and the label, because a recycled row may
		// come from a group in the other state.
		if(!result.isJoined()){
			viewHolder.acceptBtn.setVisibility(View.VISIBLE);
			viewHolder.resultText.setVisibility(View.GONE);
			viewHolder.acceptBtn.setText("加入");
			viewHolder.acceptBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the join request by the group's id, and its outcome is reported only
					// through the toasts below.
					YYIMChatManager.getInstance().joinChatGroup(result.getChatGroupId(), new YYIMCallBack() {

						// The context given to the constructor must be an Activity for this cast,
						// and runOnUiThread puts the toast on the UI thread whatever thread
						// delivers the callback.
						@Override
						public void onSuccess(Object object) {
							 ((Activity)context).runOnUiThread(new Runnable() {
					                @Override
					                public void run() {
					                    ToastUtil.showShort(context,"发送成功");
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
					                    ToastUtil.showShort(context,"加入失败");
					                }
					            });
						}
					});
				}
			}); 
		}else{
			viewHolder.acceptBtn.setVisibility(View.GONE);
			viewHolder.resultText.setVisibility(View.VISIBLE);
			viewHolder.resultText.setText("已加入");
		}
		// Each style setting applies only when non-empty, so rows keep the layout's defaults until
		// it is set, and colour strings are converted by ControlStyleUtils.genColorFromUapValue.
		if(!StringUtils.isEmpty(getRowBackground())){
        	convertView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(getRowBackground()));
        }
        if(!StringUtils.isEmpty(getTextNameSize())){
        	// The size string must be a whole number of sp, for example "16" gives 16sp, because
        	// Integer.parseInt throws NumberFormatException on anything else.
        	viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(getTextNameSize()));
        }
        if(!StringUtils.isEmpty(getTextNameColor())){
        	viewHolder.nameText.setTextColor(ControlStyleUtils.genColorFromUapValue(getTextNameColor()));
        }
        // A non-empty addText replaces the fixed button label set above on every row, and
        // joinedText replaces the joined label in the same way.
        if(!StringUtils.isEmpty(getAddText())){
        	viewHolder.acceptBtn.setText(getAddText());
        }
        if(!StringUtils.isEmpty(getJoinedText())){
        	viewHolder.resultText.setText(getJoinedText());
        }
		return convertView;
	}
	
	public static interface ChatGroupSearchAdapterListener{
		public void onIconClick(YYChatGroup chatGroup);
	}
	
	/**
	 * Optional, and while it is null icon taps do nothing.
	 */
	private ChatGroupSearchAdapterListener chatGroupSearchAdapterListener;
	
	public void setChatGroupSearchAdapterListener(
			ChatGroupSearchAdapterListener chatGroupSearchAdapterListener) {
		this.chatGroupSearchAdapterListener = chatGroupSearchAdapterListener;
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
