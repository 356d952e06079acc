/*
 * Base for local file function items that keeps the count listener only weakly, so subclasses can
 * query it without holding it alive.
 */
package com.galnovex.sns.im.uapmobile.ui.component.func.localfile;

import android.app.Activity;

import java.lang.ref.WeakReference;

public abstract class LocalFileFunc extends BaseFunc {

    WeakReference<IFlieFuncListener> reference;

    public LocalFileFunc(Activity activity) {
        super(activity);
    }

    /**
     * 弱引用监听
     * @param listener
     */
    public void setListener(IFlieFuncListener listener) {
        reference = new WeakReference<IFlieFuncListener>(listener);
    }

    /**
     * 从弱引用中获取对象
     * @return
     */
    public IFlieFuncListener getListener() {
        // Requires setListener to have run first, or this throws NullPointerException; it returns
        // null once the listener has been garbage collected.
        return reference.get();
    }
}
