/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.control;

import android.content.Context;
import android.widget.NumberPicker;

import com.galnovex.uap.um.third.ThirdControl;

/** A picker wheel; a change of the selected value fires its onselectedchange attribute. */
public class UMCustomPickerItem extends NumberPicker {
	public UMCustomPickerItem(Context context) {
		super(context);
		setOnValueChangedListener(new OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				ThirdControl.fire(picker, "onselectedchange");
			}
		});
	}
}
