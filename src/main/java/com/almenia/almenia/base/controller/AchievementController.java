/*
 * Builds the achievement screen: a three-column grid of eleven brushing medals, plus labels for
 * brushing days and best score. The base class constructor calls createContentView, then initData,
 * then initListeners. initData reads the customer id, shows cached day and score values while
 * starting two POST requests, and builds every medal as locked. Medal state lives in items, in
 * fixed slot order, and sortItems copies it into displayItems with unlocked medals first; the
 * adapter reads only displayItems. unlockMedal and unlockMedals flip entries by server medal id
 * and then re-sort.
 */
package com.almenia.almenia.base.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.base2.BaseActivity2;
import com.almenia.almenia.bean.AchieveBrushTimeBean;
import com.almenia.almenia.bean.AchieveMaxScoreBean;
import com.almenia.almenia.bean.AchieveMedalsBean;
import com.almenia.almenia.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class AchievementController extends BaseActivity2{
	
	/**
	 * These view fields must stay without initializers: they are set in createContentView, which
	 * runs inside the superclass constructor, so an initializer here would run afterwards and
	 * overwrite them.
	 */
	TextView daysText;
	TextView scoreText;	
	private GridView gridView;
	private AchievementAdapter adapter;
	
	public AchievementController(Context context) {
		super(context);
	}
	CardView cardView;

	/**
	 * Caches the two child views of one grid cell, stored as the cell's tag so a recycled cell
	 * skips findViewById.
	 */
	private static class ItemViewHolder{
		ImageView icon;
		TextView description;
	}
	/**
	 * One medal cell. index is its slot in items and in the parallel arrays; it stays fixed when
	 * sortItems reorders displayItems and is printed in the sort log lines.
	 */
	class AchievementItem{
		int iconRes;
		String title;
		boolean unlocked;
		int index;

		private AchievementItem() {}
	}
	/**
	 * medalNames, disabledIcons and unlockedIcons are parallel arrays of eleven entries, where
	 * slot i of each belongs to the same medal. initData's loop bound of 11 and the unlock
	 * methods' indexes 0 to 10 rely on that length.
	 */
	public static final String[] medalNames = {
			"电动牙刷使用者", "早起的鸟儿",
			"口气清新的猫头鹰", "牙菌斑斗士",
			"连续刷牙7天", "连续刷牙14天",
			"连续刷牙30天", "连续刷牙60天",
			"连续刷牙90天", "连续刷牙180天",
			"连续刷牙360天"
	};
	private static final int[] disabledIcons = {
			R.drawable.disable_firsttime, R.drawable.disable_bird,
			R.drawable.disable_mty, R.drawable.disable_yjb,
			R.drawable.disable_7day, R.drawable.disable_14day,
			R.drawable.disable_30day, R.drawable.disable_60day,
			R.drawable.disable_90day, R.drawable.disable_180day,
			R.drawable.disable_360day
	};
	private static final int[] unlockedIcons = {
			R.drawable.firsttime_00063, R.drawable.bird_63,
			R.drawable.mty_00063, R.drawable.guard_00063,
			R.drawable.sevendays_63, R.drawable.fourteendays_63,
			R.drawable.thirtydays_63, R.drawable.sixtydays_63,
			R.drawable.ninetydays_63, R.drawable.halfyeardays_63,
			R.drawable.oneyeardays_63
	};
	/**
	 * Medals in fixed slot order 0 to 10; the unlock methods index into it directly.
	 */
	private List<AchievementItem> items;
	/**
	 * Holds the same objects as items, reordered for the grid. The adapter reads only this list,
	 * so a change to items shows only after sortItems rebuilds it.
	 */
	private List<AchievementItem> displayItems;
	/**
	 * Static, so it is shared by all instances and overwritten by each initData.
	 */
	private static String customerId = null;

	/**
	 * Set to the size of the last medal list received, which includes ids that match no slot.
	 */
	private int medalCount;
	@Override
	protected View createContentView() {
		View rootView=View.inflate(context, R.layout.achievement, null);
		daysText = (TextView) rootView.findViewById(R.id.id_tv_achievedays);
		scoreText = (TextView) rootView.findViewById(R.id.id_tv_achievescore);
		gridView = (GridView) rootView.findViewById(R.id.id_gv_achieveicons);
		cardView = (CardView) rootView.findViewById(R.id.id_achieve_cv);
		return rootView;
	}

	//解析成bean,从网络请求得到
	AchieveBrushTimeBean parseBrushTimeBean(String brushTime) {
		Gson gson = new Gson();
		AchieveBrushTimeBean achieveBrushTimeBean = gson.fromJson(brushTime, AchieveBrushTimeBean.class);
		return achieveBrushTimeBean;
	}
	//解析maxScore
	AchieveMaxScoreBean parseMaxScoreBean(String maxScoreStr) {
		Gson gson = new Gson();
		AchieveMaxScoreBean achieveMaxScoreBean = gson.fromJson(maxScoreStr, AchieveMaxScoreBean.class);
		return achieveMaxScoreBean;
	}


	/**
	 * Shows the cached day count first, for example a stored 12 becomes "12天"; the default of -1
	 * means nothing is stored, and then dashes are shown. It then posts customerId so
	 * AchieveBrushTimeCallBack can handle the server value, which means customerId must already
	 * have been read by initData.
	 */
	private void loadBrushDays(){
		//先显示本地保存的刷牙天数, 再从网络获取
		int brushDays = PreferenceUtils.getInt(context, "brushTimes", -1);
		if (brushDays < 0) {
			daysText.setText("--天");
		} else {
			daysText.setText(brushDays + "天");
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("customerId", customerId);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/soocarebrush/toothbrush/get_brush_times", params, new AchieveBrushTimeCallBack(this));
	}

	/**
	 * Same pattern as loadBrushDays for the best score: the cached value, or dashes when the value
	 * is -1, then a POST handled by AchieveMaxScoreCallBack.
	 */
	private void loadMaxScore(){
		int maxScore = PreferenceUtils.getInt(context, "maxScore", -1);
		if (maxScore < 0) {
			scoreText.setText("--分");
		} else {
			scoreText.setText(maxScore + "分");
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("customerId", customerId);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/soocarebrush/toothbrush/get_brush_maxscore", params, new AchieveMaxScoreCallBack(this));
	}

	/**
	 * Estimates scroll distance as the first visible position times the first child's height, plus
	 * how far that child sits above the top. For example, position 2, height 100 and top -30 give
	 * 2*100+30 = 230. Returns 0 while the grid has no children.
	 */
	public int getScrollOffset(AbsListView gridView) {
		int offset = 0;
		View firstChild = gridView.getChildAt(0);
		if (firstChild != null) {
			int firstPosition = gridView.getFirstVisiblePosition();
			int top = -firstChild.getTop();
			int itemHeight = firstChild.getHeight();
			int scrollOffset = firstPosition * itemHeight + top;
			offset = scrollOffset;
		}
		return offset;
	}
	/**
	 * Rebuilds displayItems as a stable partition of items: unlocked medals first, then locked
	 * ones, each in slot order. For example, if slots 2 and 7 are unlocked the grid shows 2, 7, 0,
	 * 1, 3, 4, 5, 6, 8, 9, 10. Needs the adapter and both lists, so it only works after initData
	 * has created them.
	 */
	public void sortItems(){
		Log.d("AchievementController", "前");
		for (AchievementItem item : displayItems) {
			Log.d("AchievementController", item.title + "," + item.index + "," + item.unlocked);
		}
		List<AchievementItem> unlockedItems = new ArrayList<>();
		List<AchievementItem> lockedItems = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			AchievementItem item = items.get(i);
			if (item.unlocked) {
				unlockedItems.add(item);
			} else {
				lockedItems.add(item);
			}
		}
		displayItems.clear();
		displayItems.addAll(unlockedItems);
		displayItems.addAll(lockedItems);
		Log.d("AchievementController", "后");
		for (AchievementItem item : displayItems) {
			Log.d("AchievementController", item.title + "," + item.index + "," + item.unlocked);
		}
		// Makes the grid rebind every visible cell from the new order.
		adapter.notifyDataSetChanged();
		gridView.requestLayout();
	}
	/**
	 * Server ids 10004 to 10014 map in order to slots 0 to 10; for example, 10007 maps to slot 3,
	 * which gets its coloured icon. Any other id changes nothing, but the grid is still re-sorted.
	 */
	public void unlockMedal(int medalId){
		switch (medalId){
			case 10004:
				items.get(0).unlocked = true;
				items.get(0).iconRes = unlockedIcons[0];
				break;
			case 10005:
				items.get(1).unlocked = true;
				items.get(1).iconRes = unlockedIcons[1];
				break;
			case 10006:
				items.get(2).unlocked = true;
				items.get(2).iconRes = unlockedIcons[2];
				break;
			case 10007:
				items.get(3).unlocked = true;
				items.get(3).iconRes = unlockedIcons[3];
				break;
			case 10008:
				items.get(4).unlocked = true;
				items.get(4).iconRes = unlockedIcons[4];
				break;
			case 10009:
				items.get(5).unlocked = true;
				items.get(5).iconRes = unlockedIcons[5];
				break;
			case 10010:
				items.get(6).unlocked = true;
				items.get(6).iconRes = unlockedIcons[6];
				break;
			case 10011:
				items.get(7).unlocked = true;
				items.get(7).iconRes = unlockedIcons[7];
				break;
			case 10012:
				items.get(8).unlocked = true;
				items.get(8).iconRes = unlockedIcons[8];
				break;
			case 10013:
				items.get(9).unlocked = true;
				items.get(9).iconRes = unlockedIcons[9];
				break;
			case 10014:
				items.get(10).unlocked = true;
				items.get(10).iconRes = unlockedIcons[10];
				break;
		}
		sortItems();
	}
	/**
	 * Applies every medal in the reply with the same id-to-slot mapping as unlockMedal, then sorts
	 * once at the end instead of once per medal. Slots are never locked again here, so a medal
	 * missing from a later reply stays unlocked.
	 */
	public void unlockMedals(AchieveMedalsBean achieveMedalsBean){
		List<AchieveMedalsBean.Data.Medals> medals = achieveMedalsBean.data.medals;
		medalCount = medals.size();
		for (AchieveMedalsBean.Data.Medals medal : medals) {
			int medalId = Integer.valueOf(medal.medalId);
			switch (medalId){
				case 10004:
					items.get(0).unlocked = true;
					items.get(0).iconRes = unlockedIcons[0];
					break;
				case 10005:
					items.get(1).unlocked = true;
					items.get(1).iconRes = unlockedIcons[1];
					break;
				case 10006:
					items.get(2).unlocked = true;
					items.get(2).iconRes = unlockedIcons[2];
					break;
				case 10007:
					items.get(3).unlocked = true;
					items.get(3).iconRes = unlockedIcons[3];
					break;
				case 10008:
					items.get(4).unlocked = true;
					items.get(4).iconRes = unlockedIcons[4];
					break;
				case 10009:
					items.get(5).unlocked = true;
					items.get(5).iconRes = unlockedIcons[5];
					break;
				case 10010:
					items.get(6).unlocked = true;
					items.get(6).iconRes = unlockedIcons[6];
					break;
				case 10011:
					items.get(7).unlocked = true;
					items.get(7).iconRes = unlockedIcons[7];
					break;
				case 10012:
					items.get(8).unlocked = true;
					items.get(8).iconRes = unlockedIcons[8];
					break;
				case 10013:
					items.get(9).unlocked = true;
					items.get(9).iconRes = unlockedIcons[9];
					break;
				case 10014:
					items.get(10).unlocked = true;
					items.get(10).iconRes = unlockedIcons[10];
					break;
			}
		}
		sortItems();
	}

	/**
	 * Returns 0 when the grid has no children yet, for example before its first layout.
	 */
	public int getFirstChildHeight(AbsListView gridView) {
		View firstChild = gridView.getChildAt(0);
		if (firstChild != null) {
			return firstChild.getHeight();
		} else {
			return 0;
		}
	}

	/**
	 * Runs from the superclass constructor after createContentView, so the view fields are already
	 * set. customerId is read before the two loads that post it.
	 */
	@Override
	public void initData() {
		customerId = PreferenceUtils.getString(context, "UUID");
		Log.d("AchievementController", "UUID:" + customerId);
		loadBrushDays();
		loadMaxScore();
		medalCount = 0;
		// All eleven medals start locked with their grey icons; only the unlock methods switch
		// them.
		items = new ArrayList<>();
		displayItems = new ArrayList<>();
		for (int i = 0; i < 11; i++) {
			AchievementItem item = new AchievementItem();
			item.iconRes = disabledIcons[i];
			item.title = medalNames[i];
			item.unlocked = false;
			item.index = i;
			items.add(item);
		}
		gridView.setNumColumns(3);
		// The adapter must exist before sortItems, which notifies it. displayItems stays empty
		// until that first sort fills it.
		adapter = new AchievementAdapter();
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		sortItems();
	}

	@Override
	public void initListeners() {
		gridView.setOnScrollListener(new AchievementScrollListener(this));
	}

	/**
	 * Serves displayItems to the grid. getCount and getItem return 0 and null while the list has
	 * not been created yet.
	 */
	class AchievementAdapter extends BaseAdapter {

		private AchievementAdapter() {}

		@Override
		public int getCount() {
			return displayItems != null ? displayItems.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return displayItems != null ? displayItems.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled cells through the tag holder. The icon is set as the background. A fresh
		 * click listener bound to this position and item is attached on every call, so a recycled
		 * cell never keeps an earlier item's listener.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_achievement_icon, null);
				holder = new ItemViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.id_acheveitem_iv_icon);
				holder.description = (TextView) convertView.findViewById(R.id.id_acheveitem_tv_des);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder)convertView.getTag();
			}
			final AchievementItem item = displayItems.get(position);
			holder.icon.setBackgroundResource(item.iconRes);
			holder.icon.setOnClickListener(new AchievementItemClickListener(AchievementController.this,position, item));
			holder.description.setText(item.title);
			return convertView;
		}
	}

}
