package com.galnovex.sns.im.uapmobile.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.entity.YYMessage;

/**
 * ListView每项消息显示类
 * <p/>
 */
public abstract class BaseMessageRow {

    /**
     * Held for the row's lifetime and returned as given; it is typed as Context, so nothing here
     * makes it an Activity.
     */
    private Context context;

    /**
     * 构造行视图对象
     *
     * @param context 当前的Activity对象
     */
    public BaseMessageRow(Context context) {
        this.context = context;
    }

    /**
     * 获取Activity对象
     *
     * @return Activity对象
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取当前的行的类型
     * @return 行类型
     */
    public abstract int getRowType();

    /**
     * 当该类为true时， 会显示聊天消息的日期  名称
     * @return true 显示Date，name, false 不显示
     */
    public boolean isBindCommonView(){
        // Defaults to showing the shared date and name views; rows without them override this to
        // return false.
        return true;
    }

    /**
     * 获取显示视图
     *
     * @param convertView 视图
     * @param parent      ListView父视图
     * @return 当前视图
     */
    public abstract View getView(View convertView, ViewGroup parent);

    /**
     * 绑定视图
     *
     * @param view    已获取到的视图
     * @param message 显示的消息
     * @return 绑定消息后的视图
     */
    public abstract View bindView(View view, YYMessage message);
}
