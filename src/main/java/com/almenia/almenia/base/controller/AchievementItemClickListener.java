/*
 * Opens the achievement detail screen when a list item is clicked. The adapter position is used
 * only for logging. The extras are the item's own index under "position" and its unlocked flag
 * under "active", so the detail screen gets the item index rather than the list position.
 */
package com.almenia.almenia.base.controller;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.almenia.almenia.activity.AchievementDetailActivity;

class AchievementItemClickListener implements View.OnClickListener
	{
		final AchievementController controller;
		private final int position;
		private final AchievementController.AchievementItem item;
		
		AchievementItemClickListener( AchievementController controller, int position, AchievementController.AchievementItem item )
		{
			this.controller = controller;
			this.position = position;
			this.item = item;
		}
		
		@Override
		public void onClick( View v )
		{
			Intent intent = new Intent( controller.context, AchievementDetailActivity.class );
			Log.d( "AchievementController", "点击了position:" + position );
			Log.d( "AchievementController", "点击了tagPosition:" + item.index );
			intent.putExtra( "position", item.index );
			intent.putExtra( "active", item.unlocked );
			controller.context.startActivity( intent );
		}
	}
