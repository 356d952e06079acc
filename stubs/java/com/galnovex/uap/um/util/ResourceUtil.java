/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.util;

import android.content.Context;

/** Resource ids by name, 0 when the app has none. */
public class ResourceUtil {
	private static int get(Context ctx, String name, String type) {
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	public static int getId(Context ctx, String name) {
		return get(ctx, name, "id");
	}

	public static int getLayoutId(Context ctx, String name) {
		return get(ctx, name, "layout");
	}

	public static int getDrawableId(Context ctx, String name) {
		return get(ctx, name, "drawable");
	}

	public static int getStringId(Context ctx, String name) {
		return get(ctx, name, "string");
	}

	public static int getColorId(Context ctx, String name) {
		return get(ctx, name, "color");
	}

	public static int getAnimId(Context ctx, String name) {
		return get(ctx, name, "anim");
	}

	public static int getStyleId(Context ctx, String name) {
		return get(ctx, name, "style");
	}
}
