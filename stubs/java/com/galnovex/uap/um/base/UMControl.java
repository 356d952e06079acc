/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.base;

/** A control that a page creates and sets up through its properties and events. */
public interface UMControl {
	String getProperty(String name);

	void init();

	void setProperty(UMAttributeSet attributes);

	void setProperty(String name, String value);

	void setup();

	void setEvent(String eventName, OnEventListener listener);

	String getAllProperty();
}
