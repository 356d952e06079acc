/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.third;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galnovex.uap.um.base.OnEventListener;
import com.galnovex.uap.um.base.UMAttributeSet;
import com.galnovex.uap.um.base.UMControl;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.control.UMImageButton;
import com.galnovex.uap.um.core.ActionProcessor;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates the platform's controls from their attributes, and keeps the properties and events of a
 * page's own controls (UMControl).
 */
public class ThirdControl {
	/** Sizes are given on a canvas this wide. */
	private static final float CANVAS_WIDTH = 320f;

	private final Object owner;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	private final Map<String, OnEventListener> events = new HashMap<String, OnEventListener>();

	public ThirdControl(Object owner) {
		this.owner = owner;
	}

	/** Called by the host before the properties arrive. */
	public void init() {
	}

	/** Called by the host once the properties have arrived. */
	public void setup() {
	}

	/** Hands each attribute to the owner's setProperty(name, value). */
	public void setProperty(UMAttributeSet attributes) {
		for (Map.Entry<String, String> e : attributes.entrySet()) {
			properties.put(e.getKey(), e.getValue());
			if (owner instanceof UMControl) {
				((UMControl) owner).setProperty(e.getKey(), e.getValue());
			}
		}
	}

	/** Keeps a property the owner does not handle; an event name binds its value as the action. */
	public void setProperty(String name, final String value) {
		properties.put(name, value);
		if (name.toLowerCase().startsWith("on")) {
			setEvent(name, new OnEventListener() {
				public void onEvent(View sender, UMEventArgs args) {
					ActionProcessor.execView(sender, value, args);
				}
			});
		}
	}

	public void setEvent(String eventName, OnEventListener listener) {
		events.put(eventName.toLowerCase(), listener);
	}

	/** Calls the listener set for the event, if any. */
	public void onEvent(String eventName, View sender, UMEventArgs args) {
		OnEventListener listener = events.get(eventName.toLowerCase());
		if (listener != null) {
			listener.onEvent(sender, args);
		}
	}

	@Override
	public String toString() {
		return properties.toString();
	}

	/** The value of an attribute a control was created with, or null. */
	@SuppressWarnings("unchecked")
	public static String getAttribute(View view, String name) {
		Object tag = view.getTag();
		return tag instanceof Map ? ((Map<String, String>) tag).get(name) : null;
	}

	/** Runs the action of a control's event attribute, if it has one. */
	public static void fire(View view, String event) {
		String action = getAttribute(view, event);
		if (action != null && action.length() > 0) {
			ActionProcessor.execView(view, action, new UMEventArgs((UMActivity) view.getContext()));
		}
	}

	/** Sets the id and applies the attributes; returns the same view. */
	public static View createControl(final View view, int id, String[] attrs) {
		final Map<String, String> a = new HashMap<String, String>();
		for (int i = 0; i + 1 < attrs.length; i += 2) {
			a.put(attrs[i], attrs[i + 1]);
		}
		view.setId(id);
		view.setTag(a);
		layout(view, a);
		style(view, a);
		if (a.containsKey("onclick")) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					fire(v, "onclick");
				}
			});
		}
		if ("none".equalsIgnoreCase(a.get("display"))) {
			view.setVisibility(View.GONE);
		}
		return view;
	}

	private static int size(View view, String value, int otherwise) {
		if (value == null) return otherwise;
		if (value.equalsIgnoreCase("fill")) return ViewGroup.LayoutParams.MATCH_PARENT;
		if (value.equalsIgnoreCase("wrap")) return ViewGroup.LayoutParams.WRAP_CONTENT;
		return scale(view, value);
	}

	private static int scale(View view, String value) {
		try {
			float width = view.getResources().getDisplayMetrics().widthPixels;
			return Math.round(Float.parseFloat(value) * width / CANVAS_WIDTH);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void layout(View view, Map<String, String> a) {
		int width = size(view, a.get("width"), ViewGroup.LayoutParams.WRAP_CONTENT);
		int height = size(view, a.get("height"), ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		if (a.containsKey("weight")) {
			lp.weight = Float.parseFloat(a.get("weight"));
			// The weight shares the parent's own direction; the other side fills when it is 0.
			if ("hbox".equals(a.get("layout-type"))) {
				lp.width = 0;
				if (height == 0) lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			} else {
				lp.height = 0;
				if (width == 0) lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
		}
		lp.setMargins(scale0(view, a.get("margin-left")), scale0(view, a.get("margin-top")),
				scale0(view, a.get("margin-right")), scale0(view, a.get("margin-bottom")));
		view.setLayoutParams(lp);
		view.setPadding(scale0(view, a.get("padding-left")), scale0(view, a.get("padding-top")),
				scale0(view, a.get("padding-right")), scale0(view, a.get("padding-bottom")));
		int gravity = gravity(a.get("halign"), a.get("valign"));
		if (view instanceof LinearLayout) {
			((LinearLayout) view).setGravity(gravity);
			if ("hbox".equals(a.get("layout"))) ((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);
			if ("vbox".equals(a.get("layout"))) ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
		} else if (view instanceof TextView) {
			((TextView) view).setGravity(gravity);
		}
	}

	private static int scale0(View view, String value) {
		return value == null ? 0 : scale(view, value);
	}

	private static int gravity(String halign, String valign) {
		int g = 0;
		if ("center".equalsIgnoreCase(halign)) g |= Gravity.CENTER_HORIZONTAL;
		else if ("right".equalsIgnoreCase(halign)) g |= Gravity.RIGHT;
		else g |= Gravity.LEFT;
		if ("center".equalsIgnoreCase(valign)) g |= Gravity.CENTER_VERTICAL;
		else if ("bottom".equalsIgnoreCase(valign)) g |= Gravity.BOTTOM;
		else g |= Gravity.TOP;
		return g;
	}

	private static void style(View view, Map<String, String> a) {
		String gradient = a.get("gradient");
		if (gradient != null && gradient.indexOf(',') > 0) {
			String[] c = gradient.split(",");
			String o = a.containsKey("gradient-orientation") ? a.get("gradient-orientation") : a.get("gradientorientation");
			view.setBackground(new GradientDrawable("LEFT_RIGHT".equals(o) ? GradientDrawable.Orientation.LEFT_RIGHT
					: GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(c[0]), Color.parseColor(c[1])}));
		} else if (a.containsKey("background")) {
			view.setBackgroundColor(Color.parseColor(a.get("background")));
		}
		if (a.containsKey("background-image")) {
			view.setBackground(drawable(view, a.get("background-image")));
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (a.containsKey("color")) text.setTextColor(Color.parseColor(a.get("color")));
			if (a.containsKey("font-size")) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(view, a.get("font-size")));
			if ("bold".equalsIgnoreCase(a.get("font-weight"))) text.setTypeface(Typeface.DEFAULT_BOLD);
			if (a.containsKey("content")) text.setText(a.get("content"));
			if (a.containsKey("placeholder")) text.setHint(a.get("placeholder"));
			if (a.containsKey("maxlength")) text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(a.get("maxlength")))});
			if (a.containsKey("value") && !(view instanceof UMImageButton)) text.setText(a.get("value"));
		}
		if (view instanceof ToggleButton) {
			ToggleButton toggle = (ToggleButton) view;
			toggle.setTextOn(a.get("texton"));
			toggle.setTextOff(a.get("textoff"));
			toggle.setBackground(states(view, a.get("background-image-off"), a.get("background-image-on"), android.R.attr.state_checked));
		}
		if (view instanceof CompoundButton) {
			((CompoundButton) view).setChecked("true".equalsIgnoreCase(a.get("checked")) || "on".equalsIgnoreCase(a.get("value")));
		}
		if (view instanceof ImageView) {
			ImageView image = (ImageView) view;
			image.setScaleType("fitxy".equalsIgnoreCase(a.get("scaletype")) ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
			String src = a.get("src");
			image.setImageDrawable(states(view, src == null || src.length() == 0 ? a.get("errimage") : src,
					a.get("pressed-image"), android.R.attr.state_pressed));
		}
		if (view instanceof UMImageButton) {
			UMImageButton button = (UMImageButton) view;
			Drawable icon = states(view, a.get("icon-background-image"), a.get("icon-pressed-image"), android.R.attr.state_pressed);
			if (icon != null) {
				icon.setBounds(0, 0, size(view, a.get("icon-width"), 0), size(view, a.get("icon-height"), 0));
				button.setCompoundDrawables(null, icon, null, null);
			}
			// An icon button shows its icon alone; a text button, or one without an icon, shows its value.
			if ("text".equals(a.get("imagebuttontype")) || icon == null) {
				String value = a.get("value");
				button.setText(value == null || value.length() == 0 ? "OK" : value);
			}
		}
	}

	/** The drawable named by an image attribute (its extension left out), or null. */
	private static Drawable drawable(View view, String image) {
		if (image == null || image.length() == 0) return null;
		String name = image.replaceAll("(\\.9)?\\.(png|jpg|gif)$", "");
		int id = ResourceUtil.getDrawableId(view.getContext(), name);
		return id == 0 ? null : view.getResources().getDrawable(id, null);
	}

	private static Drawable states(View view, String normal, String other, int state) {
		Drawable n = drawable(view, normal);
		Drawable o = drawable(view, other);
		if (o == null) return n;
		StateListDrawable list = new StateListDrawable();
		list.addState(new int[]{state}, o);
		if (n != null) list.addState(new int[0], n);
		return list;
	}
}
