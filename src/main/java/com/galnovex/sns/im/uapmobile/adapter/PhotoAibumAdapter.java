/*
 * Binds a list of photo albums to list rows, each showing a cover, the album name with a photo
 * count, and a marker on the album flagged as the current choice. Covers go through one
 * BitmapCacheManager built in the constructor. It shows a default image at once and fills in the
 * decoded file later, checking the view's tag first, so a recycled row does not keep an earlier
 * album's cover.
 */
package com.galnovex.sns.im.uapmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.entity.album.YYPhotoAlbum;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.List;

/**
 * The albums to choose from: cover, name with the count of photos, and a mark on the one shown.
 */
public class PhotoAibumAdapter extends BaseAdapter {

	private final List<YYPhotoAlbum> albums;
	private final Context context;
	private final BitmapCacheManager covers;

	public PhotoAibumAdapter(List<YYPhotoAlbum> albums, Context context) {
		this.albums = albums;
		this.context = context;
		// Not remote, so paths are read only as local files, scaled to 80 dp square. Kind 2 sets
		// no avatar default, so generateBitmapCacheWork on the next line falls back to the generic
		// default image.
		covers = new BitmapCacheManager(context, false, 2, 80);
		covers.generateBitmapCacheWork();
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public YYPhotoAlbum getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "yyim_view_album_list_item"), parent, false);
		}
		YYPhotoAlbum album = albums.get(position);
		ImageView cover = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "yyim_album_listitem_image"));
		// The photo list's first entry is not counted as a photo. A list of 5 shows "(4)" and
		// takes its cover from index 1, while a list of 1 has nothing to load and shows the
		// default drawable.
		if (album.getPhotoList().size() == 1) {
			cover.setImageResource(ResourceUtil.getDrawableId(context, "yyim_album_photo_default"));
		} else {
			covers.loadFormCache(album.getPhotoItem(1).getPhotoPath(), cover);
		}
		((TextView) convertView.findViewById(ResourceUtil.getId(context, "yyim_album_listitem_name")))
				.setText(album.getName() + " (" + (album.getPhotoList().size() - 1) + ")");
		convertView.findViewById(ResourceUtil.getId(context, "yyim_album_listitem_cur"))
				.setVisibility(album.isCurrentChoice() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
