/*
 * Renders a chat row for a public-account message holding several articles: getView inflates the
 * layout once and tags it with a MixedPubRowViewHolder, which bindView reads back to fill. The
 * first article flagged to show a cover picture becomes the header image and title, the rest feed
 * a PubMixAdapter in the nested ListView, which is then resized to fit every row. Tapping the
 * header or any list entry opens WebViewActivity with that article's URL.
 */
package com.galnovex.sns.im.uapmobile.chat.pubaccount;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessagePubContent;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.uapmobile.activity.WebViewActivity;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.chat.BaseMessageRow;
import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.sns.im.uapmobile.util.TimeUtil;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MixedPubMessageRow extends BaseMessageRow {

	/**
	 * Loads the header image; it is given a placeholder and started in the constructor, before
	 * bindView uses it.
	 */
	private BitmapCacheManager localBitmapCacheManager;

	public MixedPubMessageRow(Context context) {
		super(context);
		localBitmapCacheManager = new BitmapCacheManager(getContext(), false, 0, 120);
		localBitmapCacheManager.setDefaultImage(ResourceUtil.getDrawableId(getContext(), "yyim_icon_default_image"));
		localBitmapCacheManager.generateBitmapCacheWork();
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		// Only a fresh inflation gets a holder; a recycled view already carries one in its tag,
		// which bindView needs.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_mixed_pubaccount"), parent, false);
			MixedPubRowViewHolder holder = new MixedPubRowViewHolder(convertView);
			convertView.setTag(holder);
		}
		return convertView;
	}

	@Override
	public View bindView(View view, final YYMessage yyMessage) {
		Object tag = view.getTag();
		if (tag instanceof MixedPubRowViewHolder) {
			MixedPubRowViewHolder holder = (MixedPubRowViewHolder) tag;
			holder.textDate.setText(TimeUtil.parseTimeExplicit(yyMessage.getDate()));
			// A copy, so removing the header entry leaves the message's own collection unchanged.
			List<YYMessagePubContent> pubMessageDetails = new ArrayList<YYMessagePubContent>();
			pubMessageDetails.addAll(yyMessage.getChatContent().getPubContentMap());
			// If no article has a cover picture, the header views are not touched and all articles
			// go to the nested list.
			for (final YYMessagePubContent pubMessageDetail : pubMessageDetails) {
				if (pubMessageDetail.isShowCoverPic()) {
					try {
						// The header image comes from res_local when it is non-empty, else the default
						// image shows. The click target and title are set either way, and the entry is
						// removed from the nested list.
						if (!TextUtils.isEmpty(yyMessage.getRes_local())) {
							JSONObject object = new JSONObject(yyMessage.getRes_local());
							// optString returns an empty string for a missing key; e.g.
							// {"t1":"a.jpg"} with cover id t1 loads a.jpg.
							localBitmapCacheManager.loadFormCache(
									object.optString(pubMessageDetail.getCoverThumbId()),
									holder.pubMixedMessageIcon);
						} else {
							localBitmapCacheManager.loadFormCache(null, holder.pubMixedMessageIcon);
						}
							holder.pubMixedMessageIcon.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(getContext(), WebViewActivity.class);
									intent.putExtra("URL", pubMessageDetail.getContentSourceUrl());
									YYPubAccount account = YYIMChatManager.getInstance().queryPubAccount(yyMessage.getOppoId());
									// When no public account matches the sender id, the id itself
									// becomes the page title.
									if (account != null) {
										intent.putExtra("TITLE", account.getName());
									} else {
										intent.putExtra("TITLE", yyMessage.getOppoId());
									}
									getContext().startActivity(intent);
								}
							});
							holder.pubMixedMessageTitle.setText(pubMessageDetail.getTitle());

					} catch (JSONException e) {
						YYIMLogger.d(MixedPubMessageRow.class.getSimpleName(), e);
					}
					// The break right after the removal ends the for-each before its iterator sees
					// the change.
					pubMessageDetails.remove(pubMessageDetail);
					break;
				}
			}

			final PubMixAdapter adapter = new PubMixAdapter(yyMessage, pubMessageDetails, getContext());
			holder.pubMixedMessageList.setAdapter(adapter);
			// Must follow setAdapter, since the height is computed from the adapter's rows.
			setListViewHeightBasedOnChildren(holder.pubMixedMessageList);
			holder.pubMixedMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes the adapter's list, which excludes the header article.
					YYMessagePubContent msg = (YYMessagePubContent) adapter.getList().get(position);
					Intent intent = new Intent(getContext(), WebViewActivity.class);
					intent.putExtra("URL", msg.getContentSourceUrl());
					YYPubAccount account = YYIMChatManager.getInstance().queryPubAccount(yyMessage.getOppoId());
					if (account != null) {
						intent.putExtra("TITLE", account.getName());
					} else {
						intent.putExtra("TITLE", yyMessage.getOppoId());
					}
					getContext().startActivity(intent);
				}
			});
		}
		return view;
	}

	/**
	 * Sets the height to all rows' measured heights plus the dividers between them, so the whole
	 * list shows inside the chat row; e.g. three 80 px rows and a 2 px divider give 240 + 2×2 =
	 * 244.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// Zero specs mean UNSPECIFIED, so each row reports its natural size.
			listItem.measure(0, 0); // 计算子项View
									// 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	@Override
	public boolean isBindCommonView() {
		return false;
	}

	@Override
	public int getRowType() {
		// The ordinal is this row's view type, distinct from the single-article row's.
		return MessageEnum.MIXED_PUB_MESSAGE_ENUM.ordinal();
	}

}
