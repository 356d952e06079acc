/*
 * Shows the members of one chat group, or a single user, as a four-column grid of avatars and
 * names, with an optional trailing "add member" cell, and turns taps into framework events. The
 * host sets attributes through setProperty: "groupid" or "userid" picks the data source and
 * "isshowaddbutton" decides the extra cell. The grid is only filled once both have been given, in
 * either order. The inner adapter reads whichever list matches the current type, and every click
 * handler passes its event to the shared ThirdControl, which runs the bound action.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.util.ControlStyleUtils;
import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.uap.um.base.OnEventListener;
import com.galnovex.uap.um.base.UMAttributeSet;
import com.galnovex.uap.um.base.UMControl;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.ActionProcessor;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.third.ThirdControl;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员编辑九宫格
 * 
 */
public class YYIMGroupMemberEditGridView extends LinearLayout implements UMControl{
	// 成员gridview
	private GridView mMemberGridView;

	/**
	 * Grid type states: nothing loaded yet, a group's members, or one user; getCount returns 0
	 * while the type is not yet set.
	 */
	private static final int GRIDVIEW_TYPE_NO_INITED = -1;
	private static final int GRIDVIEW_TYPE_GROUP = 0;
	private static final int GRIDVIEW_TYPE_USER = 1;
	// 群成员列表
	private List<YYChatGroupMember> mMemberGridViewList = new ArrayList<YYChatGroupMember>();
	/**
	 * Holds the user-mode items: the queried user, then a blank YYUser when the add cell is shown.
	 */
	private List<YYUser> mUserGridViewList = new ArrayList<YYUser>();
	// 成员适配器
	MemberGridViewAdapter gridAdapter = new MemberGridViewAdapter();
	// 是否已经初始化添加按钮属性
	private boolean isShowAddInited;
	// 是否显示添加按钮
	private boolean isShowAdd;
	// 群id
	private String chatGroupId;
	// 当前用户id
	private String userId;
	// 类型
	private int gridViewtype = GRIDVIEW_TYPE_NO_INITED;

	// 当前Activity
	private UMActivity activity;
	private LayoutInflater layoutInflater;
	// 事件传播Control
	protected ThirdControl mControl = new ThirdControl(this);
	
	// 位图缓存
	private BitmapCacheManager bitmapCacheManager;

	/**
	 * The activity is kept only when the context is a UMActivity; otherwise it stays null, and the
	 * click handlers then raise no events.
	 */
	public YYIMGroupMemberEditGridView(Context context) {
		super(context);
		if(getContext() instanceof UMActivity){
			this.activity=(UMActivity)getContext();
		}
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.LEFT);
		layoutInflater = LayoutInflater.from(this.getContext());
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(),
				"yyim_groupmember_grid"), this);

		// Avatar loader shared by every grid cell; getView draws each non-add cell's image through
		// it.
		bitmapCacheManager=new BitmapCacheManager(getContext(), true, 1, 40);
		bitmapCacheManager.generateBitmapCacheWork();
		mMemberGridView = (GridView) this.findViewById(ResourceUtil.getId(
				getContext(), "yyim_room_info_gridview"));
		// Top padding only, so the first row sits 10dp below the top; setGridViewHeight's extra
		// verticalSpace term allows for this.
		int padding = DensityUtils.dipTopx(getContext(), 10);
		mMemberGridView.setPadding(0, padding, 0, 0);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 判断是否已经初始化完毕
		if (isShowAddInited && gridViewtype != GRIDVIEW_TYPE_NO_INITED) {
			// The grid's adapter, click listener and list are set only on this path, so the grid
			// stays empty until both the type and the add-button flag are known.
			if (gridViewtype == GRIDVIEW_TYPE_GROUP) {
				initMemberGridData();
			} else if (gridViewtype == GRIDVIEW_TYPE_USER) {
				initUsersAdapter();
			}
		}
	}

	/**
	 * 初始化房间成员列表
	 */
	private void initMemberGridData() {
		// 1.判断数据是否准备好
		if (TextUtils.isEmpty(chatGroupId))
			return;
		// 2.准备数据
		mMemberGridView.setAdapter(gridAdapter);
		// A member with an empty id is the appended placeholder, so that tap is reported as
		// "onaddmemberclick" with empty args; any other member sends its id, name, photo and group
		// id.
		mMemberGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				YYChatGroupMember gm = (YYChatGroupMember) gridAdapter.getItem(position);
				if (activity != null) {
					UMEventArgs e = new UMEventArgs(activity);
					if (TextUtils.isEmpty(gm.getId())) {
						mControl.onEvent("onaddmemberclick", YYIMGroupMemberEditGridView.this, e);
					} else {
						e.put("userid", gm.getId());
						e.put("name", gm.getMemberName());
						e.put("avatar", gm.getMemebrPhoto());
						e.put("groupid", gm.getChatGroupId());
						mControl.onEvent("onmemberclick", YYIMGroupMemberEditGridView.this, e);
					}
				}
			}
		});
		// Replaces the list reference with the manager's result, so each call reloads the group
		// from scratch.
		mMemberGridViewList = YYIMChatManager.getInstance()
				.getChatGroupMemberByid(chatGroupId);

		// The blank member goes last; getView relies on this by treating the last position as the
		// add cell whenever isShowAdd is set.
		if (isShowAdd) {
			mMemberGridViewList.add(new YYChatGroupMember());
		}
		// Called after the list is filled, because the height is worked out from the adapter's
		// item count.
		setGridViewHeight(mMemberGridView);
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化userAdapter
	 */
	private void initUsersAdapter() {
		// With no user id nothing is set up, so the grid stays as it was.
		if (!TextUtils.isEmpty(userId)) {
			mMemberGridView.setAdapter(gridAdapter);
			mMemberGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					YYUser user = (YYUser) gridAdapter.getItem(position);
					if (activity!=null) {
						UMEventArgs e = new UMEventArgs(activity);
						if (TextUtils.isEmpty(user.getId())) {
							mControl.onEvent("onaddmemberclick", YYIMGroupMemberEditGridView.this, e);
						} else {
							e.put("userid", user.getId());
							e.put("name", user.getName());
							e.put("avatar", user.getAvatar());
							mControl.onEvent("onmemberclick", YYIMGroupMemberEditGridView.this, e);
						}
					}
				}
			});
			// The list is emptied first, so it holds only the queried user, and the
			// placeholder if shown.
			mUserGridViewList.clear();
			// The queried user is added without a null check, so this cell always exists in user
			// mode.
			mUserGridViewList.add(YYIMChatManager.getInstance().queryUser(
					userId));

			if (isShowAdd) {
				mUserGridViewList.add(new YYUser());
			}

			setGridViewHeight(mMemberGridView);

			gridAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 按每行4列设置gridview高度
	 * @param gView
	 */
	private void setGridViewHeight(GridView gView) {
		// Rows are 62dp high with 10dp gaps, converted to pixels for the screen density.
		float colheight = DensityUtils.dipTopx(getContext(), 62);
		float verticalSpace = DensityUtils.dipTopx(getContext(), 10);
		int num = gView.getAdapter().getCount();
		// Counts rows of four, rounding up; with 5 items, ceil(5 / 4.0) = 2 rows, so the height is
		// 2 × (62dp + 10dp) + 10dp = 154dp in pixels.
		int colCount = (int) Math.ceil(num / 4.0);
		float totalHeight = colCount * (colheight + verticalSpace) + verticalSpace;
		ViewGroup.LayoutParams params = gView.getLayoutParams();
		params.height = (int) totalHeight;
		gView.setLayoutParams(params);
	}
	
	// 成员列表适配器
	private class MemberGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Switches on the current grid type so one adapter instance can serve both modes.
			if (gridViewtype == GRIDVIEW_TYPE_GROUP) {
				return mMemberGridViewList.size();
			} else if (gridViewtype == GRIDVIEW_TYPE_USER) {
				return mUserGridViewList.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (gridViewtype == GRIDVIEW_TYPE_GROUP) {
				return mMemberGridViewList.get(position);
			} else if (gridViewtype == GRIDVIEW_TYPE_USER) {
				return mUserGridViewList.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses a recycled cell when one is given and inflates the item layout only for new
			// cells; the lookups below run each time because no holder is cached.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						ResourceUtil.getLayoutId(getContext(),
								"yyim_groupmember_grid_item"), null);
			}
			ImageView mMemberIcon = (ImageView) convertView
					.findViewById(ResourceUtil.getId(getContext(),
							"yyim_room_info_grid_item_icon"));
			TextView mMemberName = (TextView) convertView
					.findViewById(ResourceUtil.getId(getContext(),
							"yyim_room_info_grid_item_text"));
			// The last position is the add cell only while isShowAdd is true, which matches where
			// the init methods appended the blank item.
			if (isShowAdd && position == this.getCount() - 1) {
				convertView.setTag(ResourceUtil.getStringId(getContext(),
						"yyim_HOLDER_TAG_VIEW_HOLDER"), Integer
						.valueOf(ResourceUtil.getStringId(getContext(),
								"yyim_yyim_yes")));

				Resources res = getContext().getResources();
				String package_name = getContext().getPackageName();

				// The padding dimension is looked up by name at runtime, so the icon is inset
				// inside the dotted background.
				int paddingdimen = res
						.getIdentifier("yyim_room_info_addbtn_padding", "dimen",
								package_name);
				int padding = YYIMGroupMemberEditGridView.this.getResources()
						.getDimensionPixelSize(paddingdimen);
				mMemberIcon.setPadding(padding, padding, padding, padding);
				mMemberIcon.setBackgroundResource(ResourceUtil.getDrawableId(
						getContext(), "yyim_shape_dotted"));
				mMemberIcon.setImageResource(ResourceUtil.getDrawableId(
						getContext(), "yyim_room_info_add_member"));	
				
				mMemberName.setText(YYIMGroupMemberEditGridView.this
						.getResources().getString(
								ResourceUtil.getStringId(getContext(),
										"yyim_room_info_grid_add_member")));
			} else {
				convertView.setTag(ResourceUtil.getStringId(getContext(),
						"yyim_HOLDER_TAG_VIEW_HOLDER"), Integer
						.valueOf(ResourceUtil.getStringId(getContext(),
								"yyim_no")));
			
				// Empty defaults stay in place if the type is neither group nor user.
				String username = "";
				String avatar = "";
				if (gridViewtype == GRIDVIEW_TYPE_GROUP) {
					username = mMemberGridViewList.get(position).getName();
					avatar = mMemberGridViewList.get(position).getMemebrPhoto();
				} else if (gridViewtype == GRIDVIEW_TYPE_USER) {
					username = mUserGridViewList.get(position).getName();
					avatar = mUserGridViewList.get(position).getAvatar();
				}

				// Every cell that is not the add cell gets its avatar from the cache manager and
				// its name as the label; the add branch sets its own padding and background, so a
				// recycled cell can keep those settings here.
				bitmapCacheManager.loadFormCache(username, avatar, mMemberIcon);
				mMemberName.setText(username);
			}
			return convertView;
		}
	}

	@Override
	public String getProperty(String name) {
		return null;
	}

	@Override
	public void init() {
		mControl.init();
	}

	@Override
	public void setProperty(UMAttributeSet attrs) {
		mControl.setProperty(attrs);
	}

	@Override
	public void setProperty(String name, final String value) {
		// The two event names are separate ifs, so an event attribute is bound to its action
		// string and then also checked against the data keys below.
		if ("onmemberclick".equalsIgnoreCase(name)) {
			this.setEvent(name, new OnEventListener() {

				@Override
				public void onEvent(View sender, UMEventArgs e) {

					ActionProcessor.execView(sender, value, e);
				}
			});
		}
		if ("onaddmemberclick".equalsIgnoreCase(name)) {
			this.setEvent(name, new OnEventListener() {

				@Override
				public void onEvent(View sender, UMEventArgs e) {

					ActionProcessor.execView(sender, value, e);
				}
			});
		}
		// Setting an id also sets the grid type and then tries to load, so a later id replaces the
		// grid's current contents.
		if ("groupid".equalsIgnoreCase(name)) {
			chatGroupId = value;
			gridViewtype = GRIDVIEW_TYPE_GROUP;
			initData();
		} else if ("userid".equalsIgnoreCase(name)) {
			userId = value;
			gridViewtype = GRIDVIEW_TYPE_USER;
			initData();
		} else if ("isshowaddbutton".equalsIgnoreCase(name)) {
			// Marks the flag as given whatever its value; any value other than "true", case
			// ignored, hides the add cell.
			isShowAddInited = true;
			if ("true".equalsIgnoreCase(value)) {
				isShowAdd = true;
			} else {
				isShowAdd = false;
			}
			initData();
		}
		
		// 背景
		if ("view-background".equalsIgnoreCase(name)) {
			// Colours only the inner GridView, not this container.
			mMemberGridView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
		}
	}

	@Override
	public void setup() {
		mControl.setup();
	}

	@Override
	public void setEvent(String name, OnEventListener listener) {
		mControl.setEvent(name, listener);
	}

	@Override
	public String getAllProperty() {
		return mControl.toString();
	}
}
