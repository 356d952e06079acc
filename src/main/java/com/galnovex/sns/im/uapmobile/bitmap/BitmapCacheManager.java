package com.galnovex.sns.im.uapmobile.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.galnovex.sns.im.util.common.LocalBigImageUtil;
import com.galnovex.uap.um.util.ResourceUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into views off the main thread, from files or (for remote ones) URLs, scaled to a
 * size, and keeps them in a memory cache; a view shows the default image until its image is there.
 */
public class BitmapCacheManager {

	private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private final Context context;
	private final boolean remote;
	private final int sizePx;
	private int defaultImage;

	/** remote: keys may be URLs; kind 1 is an avatar (with the default user icon); size in dp. */
	public BitmapCacheManager(Context context, boolean remote, int kind, int sizeDp) {
		this.context = context;
		this.remote = remote;
		this.sizePx = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
		if (kind == 1) {
			defaultImage = ResourceUtil.getDrawableId(context, "yyim_icon_default_user");
		}
	}

	/** Made ready before the first load. */
	public void generateBitmapCacheWork() {
		if (defaultImage == 0) {
			defaultImage = ResourceUtil.getDrawableId(context, "yyim_icon_default_image");
		}
	}

	public void setDefaultImage(int drawableId) {
		defaultImage = drawableId;
	}

	/** Loads the image at a path or URL into the view. */
	public void loadFormCache(Object key, final ImageView view) {
		final String path = key == null ? null : String.valueOf(key);
		view.setTag(path);
		if (defaultImage != 0) {
			view.setImageResource(defaultImage);
		}
		if (path == null || path.length() == 0) {
			return;
		}
		Bitmap cached = CACHE.get(path);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		LOADER.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = decode(path);
				if (bitmap == null) {
					return;
				}
				CACHE.put(path, bitmap);
				view.post(new Runnable() {
					public void run() {
						if (path.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/** An avatar by its URL; a user without one shows the default. */
	public void loadFormCache(String name, String url, ImageView view) {
		loadFormCache(url, view);
	}

	/** A public account's icon. */
	public void loadPubAccountIconFormCache(String name, ImageView view) {
		view.setImageResource(ResourceUtil.getDrawableId(context, "yyim_default_pubaccount_icon"));
	}

	private Bitmap decode(String path) {
		if (remote && (path.startsWith("http://") || path.startsWith("https://"))) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				InputStream in = null;
				try {
					in = connection.getInputStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, sizePx, sizePx, true);
				} finally {
					if (in != null) {
						in.close();
					}
					connection.disconnect();
				}
			} catch (Exception e) {
				return null;
			}
		}
		return LocalBigImageUtil.getBitmapFromFile(path, sizePx, sizePx);
	}
}
