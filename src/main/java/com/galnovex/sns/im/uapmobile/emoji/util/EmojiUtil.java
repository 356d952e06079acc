/*
 * Turns bracketed emoji tags such as "[:酷]" into inline images for Android text. A lazily created
 * singleton holds a tag-to-id table, and the static helpers read it through getInstance(). Each id
 * is joined to a name prefix and resolved with Resources.getIdentifier as a drawable in the app
 * package. That resource then becomes a static ImageSpan, an animated span that redraws its host
 * view, or a bitmap span placed over each matching tag in a string. Two bitmap helpers scale an
 * image or surround it with transparent padding.
 */
package com.galnovex.sns.im.uapmobile.emoji.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.galnovex.sns.im.log.YYIMLogger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {
	public static final String STATIC_FACE_PREFIX = "yyim_smile_";
	public static final String DYNAMIC_FACE_PREFIX = "yyim_smile_";

	private static EmojiUtil instance;

	/**
	 * The lazy group takes the shortest run of non-whitespace between brackets, but callers use
	 * group(0), so the brackets stay part of the lookup key.
	 */
	private static final Pattern EMOTION_URL = Pattern
			.compile("\\[(\\S+?)\\]");

	/**
	 * A LinkedHashMap keeps insertion order, so anyone iterating getFaceMap() sees the tags in the
	 * order initEmojiMap adds them.
	 */
	private Map<String, String> mEmojiMap;

	private EmojiUtil() {
		initEmojiMap();
	}

	/**
	 * The first call builds the instance and fills the table; later calls return that same object.
	 */
	public static EmojiUtil getInstance() {
		if (instance == null) {
			instance = new EmojiUtil();
		}

		return instance;
	}

	private void initEmojiMap() {
		mEmojiMap = new LinkedHashMap<String, String>();

		mEmojiMap.put("[:愉快]", "1f60a");

		mEmojiMap.put("[:调皮]", "1f60b");
		mEmojiMap.put("[:傲娇]", "1f60c");
		mEmojiMap.put("[:色]", "1f60d");
		mEmojiMap.put("[:酷]", "1f60e");
		mEmojiMap.put("[:阴险]", "1f60f");

		mEmojiMap.put("[:亲吻]", "1f61a");
		mEmojiMap.put("[:吐舌]", "1f61b");
		mEmojiMap.put("[:鬼脸]", "1f61c");
		mEmojiMap.put("[:淘气]", "1f61d");
		mEmojiMap.put("[:难过]", "1f61e");
		mEmojiMap.put("[:囧]", "1f61f");

		mEmojiMap.put("[:叹气]", "1f62a");
		mEmojiMap.put("[:抓狂]", "1f62b");
		mEmojiMap.put("[:呵呵]", "1f62c");
		mEmojiMap.put("[:大哭]", "1f62d");
		mEmojiMap.put("[:惊讶]", "1f62e");
		mEmojiMap.put("[:诧异]", "1f62f");

		mEmojiMap.put("[:哈哈]", "1f600");
		mEmojiMap.put("[:嘻嘻]", "1f601");
		mEmojiMap.put("[:笑哭]", "1f602");
		mEmojiMap.put("[:高兴]", "1f603");
		mEmojiMap.put("[:开心]", "1f604");
		mEmojiMap.put("[:汗]", "1f605");
		mEmojiMap.put("[:大笑]", "1f606");
		mEmojiMap.put("[:天使]", "1f607");
		mEmojiMap.put("[:恶魔]", "1f608");
		mEmojiMap.put("[:眨眼]", "1f609");
		mEmojiMap.put("[:抿嘴]", "1f610");
		mEmojiMap.put("[:无视]", "1f611");
		mEmojiMap.put("[:鄙视]", "1f612");
		mEmojiMap.put("[:无语]", "1f613");
		mEmojiMap.put("[:无奈]", "1f614");
		mEmojiMap.put("[:撅嘴]", "1f615");
		mEmojiMap.put("[:难受]", "1f616");

		mEmojiMap.put("[:亲]", "1f617");
		mEmojiMap.put("[:爱]", "1f618");
		mEmojiMap.put("[:亲亲]", "1f619");
		mEmojiMap.put("[:愤怒]", "1f620");
		mEmojiMap.put("[:狂怒]", "1f621");
		mEmojiMap.put("[:委屈]", "1f622");
		mEmojiMap.put("[:痛苦]", "1f623");
		mEmojiMap.put("[:怒气]", "1f624");
		mEmojiMap.put("[:心塞]", "1f625");
		mEmojiMap.put("[:不开心]", "1f626");
		mEmojiMap.put("[:郁闷]", "1f627");
		mEmojiMap.put("[:生病]", "1f628");
		mEmojiMap.put("[:伤心]", "1f629");
		mEmojiMap.put("[:重病]", "1f630");
		mEmojiMap.put("[:惊恐]", "1f631");
		mEmojiMap.put("[:晕]", "1f632");
		mEmojiMap.put("[:尴尬]", "1f633");
		mEmojiMap.put("[:睡觉]", "1f634");
		mEmojiMap.put("[:晕菜]", "1f635");
		mEmojiMap.put("[:萌]", "1f636");
		mEmojiMap.put("[:害羞]", "263a");
	}

	/**
	 * Returns the live map held by the singleton, so changes made through it affect every later
	 * lookup.
	 */
	public Map<String, String> getFaceMap() {
		return mEmojiMap;
	}

	/**
	 * An unknown tag yields an empty id, and the callers' id > 0 check then decides whether any
	 * span is built.
	 */
	public String getFaceId(String faceStr) {
		return mEmojiMap.containsKey(faceStr) ? mEmojiMap.get(faceStr) : "";
	}

	/**
	 * Both axes use the same rate, so a 100x50 bitmap at rate 0.5 comes back as 50x25.
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, float rate) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(rate, rate);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		return resizeBmp;
	}

	/**
	 * A null bitmap or zero padding returns null. Otherwise a 40x30 bitmap with padding 4 gives a
	 * 48x38 transparent ARGB_8888 bitmap with the source drawn at (4,4).
	 */
	public static Bitmap addBitmapPadding(Bitmap paramBitmap, int padding) {
		if (paramBitmap == null || padding == 0)
			return null;
		int w = paramBitmap.getWidth();
		int h = paramBitmap.getHeight();

		// 创建新的Bitmap
		Bitmap newb = Bitmap.createBitmap(padding + w + padding, padding + h
				+ padding, Bitmap.Config.ARGB_8888);

		// 创建新的画布cv
		Canvas cv = new Canvas(newb);

		// 新建一块区域，并将背景擦出成透明
		cv.drawARGB(0, 0, 0, 0);

		// 绘制图像
		cv.drawBitmap(paramBitmap, padding, padding, null);

		// 保存全部图层
		cv.save(Canvas.ALL_SAVE_FLAG);

		// 恢复画布状态
		cv.restore();

		return newb;
	}

	public static ImageSpan getImageSpan(Context context, String faceStr,
			float fontSize) {
		String faceId = EmojiUtil.getInstance().getFaceId(faceStr);
		Resources resources = context.getResources();
		int id = resources.getIdentifier(STATIC_FACE_PREFIX + faceId,
				"drawable", context.getPackageName());

		// getIdentifier returns 0 when no drawable has that name, so unknown tags produce null
		// rather than a span.
		if (id > 0) {
			try {
				// With fontSize 16.4 this is 16 + 10 = 26, and the bounds become (6, 0, 32, 26),
				// so the image sits 6 pixels in from the left.
				int size = Math.round(fontSize) + 10;

				Drawable emoji = context.getResources().getDrawable(id);

				int paddingLeft = 6;
				emoji.setBounds(paddingLeft, 0, size + paddingLeft, size);

				ImageSpan span = new ImageSpan(emoji, ImageSpan.ALIGN_BOTTOM);
				return span;

			} catch (Exception e) {
				// Any failure while loading or sizing the drawable is logged, and the method then
				// falls through to return null.
				YYIMLogger.d(e);
			}
		}

		return null;
	}

	public static DynamicDrawableSpan getDynamicImageSpan(final View view,
			String faceStr, float fontSize) {
		String faceId = EmojiUtil.getInstance().getFaceId(faceStr);
		Resources resources = view.getContext().getResources();
		int id = resources.getIdentifier(DYNAMIC_FACE_PREFIX + faceId,
				"drawable", view.getContext().getPackageName());

		if (id > 0) {
			try {
				DynamicDrawableSpan span = new AnimatedImageSpan(
						new AnimatedGifDrawable(view.getContext()
								.getResources(), Math.round(fontSize) + 10, view
								.getContext().getResources()
								.openRawResource(id),
								new AnimatedGifDrawable.UpdateListener() {
									@Override
									public void update() {
										// Each frame update asks the host view to redraw from any
										// thread, which is what makes the emoji appear to animate.
										view.postInvalidate();
									}
								}));
				return span;

			} catch (Exception e) {
				YYIMLogger.d(e);
			}
		}

		return null;
	}
	
	public static CharSequence convertNormalStringToSpannableString(Context context, String s) {
		String hackTxt;
		// Text that both starts with "[" and ends with "]" gets one trailing space, so the
		// returned text always has a character after the last tag.
		if (s.startsWith("[") && s.endsWith("]")) {
			hackTxt = s + " ";
		} else {
			hackTxt = s;
		}
		SpannableString value = SpannableString.valueOf(hackTxt);

		Matcher localMatcher = EMOTION_URL.matcher(value);
		while (localMatcher.find()) {
			String emojiKey = localMatcher.group(0);
			int k = localMatcher.start();
			int m = localMatcher.end();
			// Only matches shorter than 8 characters are looked up. For example "[:愉快]" spans k=0
			// to m=5, so it passes.
			if (m - k < 8) {
				String emojiVal = (String) EmojiUtil.getInstance().getFaceMap().get(emojiKey);
				if (emojiVal != null) {
					int resId = context.getResources().getIdentifier(EmojiUtil.STATIC_FACE_PREFIX + emojiVal, "drawable", context.getPackageName());
					Bitmap localBitmap = BitmapFactory.decodeResource(context.getResources(), resId);

					// A tag whose drawable cannot be decoded is left as plain text instead of
					// failing the whole string.
					if (localBitmap != null) {
						ImageSpan localImageSpan = new ImageSpan(context, localBitmap, ImageSpan.ALIGN_BOTTOM);
						value.setSpan(localImageSpan, k, m, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return value;
	}
}
