/*
 * Supplies the rows of the nested article list in a mixed public-account message, each showing an
 * article's cover thumbnail and title. The message's res_local JSON maps each cover thumb id to
 * the value passed to this adapter's own BitmapCacheManager. getList exposes the backing list so
 * the row's click handler can map a position back to its article.
 */
package com.galnovex.sns.im.uapmobile.chat.pubaccount;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessagePubContent;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PubMixAdapter extends BaseAdapter {

	List<YYMessagePubContent> list;
	Context context;
	YYMessage message;
	private BitmapCacheManager localBitmapCacheManager;

	public PubMixAdapter(YYMessage message, List<YYMessagePubContent> list, Context context) {
		this.list = list;
		this.message = message;
		this.context = context;
		localBitmapCacheManager = new BitmapCacheManager(context, false, 0, 120);
		localBitmapCacheManager.setDefaultImage(ResourceUtil.getDrawableId(context, "yyim_icon_default_image"));
		localBitmapCacheManager.generateBitmapCacheWork();
	}
    
	public List<YYMessagePubContent> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					ResourceUtil.getLayoutId(context, "yyim_mixed_pubaccount_item"), parent, false);
		}
		// Views are looked up on every call, recycled or not, since no holder is kept in the tag.
		ImageView imageView = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "yyim_mixed_icon"));
		try {
			if (!TextUtils.isEmpty(message.getRes_local())) {
				JSONObject jsonObject = new JSONObject(message.getRes_local());
				// get, unlike optString, throws for a missing key; that JSONException is caught
				// and this row's image is not loaded.
				localBitmapCacheManager.loadFormCache(jsonObject.get(list.get(position).getCoverThumbId()), imageView);
			}
		
		} catch (JSONException e) {

		}
		TextView textView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "yyim_mixed_digst"));
		textView.setText(list.get(position).getTitle());
		return convertView;

	}

}
