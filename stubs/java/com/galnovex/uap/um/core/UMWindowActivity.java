/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.core;

import android.os.Bundle;
import android.view.View;

import com.galnovex.uap.um.application.ApplicationContext;
import com.galnovex.uap.um.binder.IBinderGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * A page built in code: the page registers its controls in idmap and builds its window in onInit,
 * which it calls from onCreate; the platform then runs onAfterInit once.
 */
public abstract class UMWindowActivity extends UMActivity {
	protected Map<String, Integer> idmap = new HashMap<String, Integer>();
	protected UMWindow currentPage;
	private UMContainer container;

	protected UMWindowActivity() {
	}

	public abstract String getControllerName();

	public abstract String getContextName();

	public abstract String getNameSpace();

	public abstract void onInit(Bundle savedInstanceState);

	public abstract void onLoad();

	public abstract void onReturn(String methodName, Object returnValue);

	public abstract void onAfterInit();

	public abstract UMWindow getCurrentWindow(UMActivity context, IBinderGroup binderGroup);

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		onAfterInit();
	}

	public UMContainer getContainer() {
		if (container == null) {
			container = new UMContainer(getNameSpace() + "." + getControllerName());
		}
		return container;
	}

	public ApplicationContext getUMContext() {
		return ApplicationContext.getCurrent(this);
	}

	public Map<String, String> getPlugout(String id) {
		return new HashMap<String, String>();
	}

	public void onDatabinding() {
	}

	/** The id registered for a control name, or 0. */
	public int getControlId(String name) {
		Integer id = idmap.get(name);
		return id == null ? 0 : id;
	}

	/** The control registered under a name, or null. */
	public View getControl(String name) {
		int id = getControlId(name);
		return id == 0 ? null : findViewById(id);
	}
}
