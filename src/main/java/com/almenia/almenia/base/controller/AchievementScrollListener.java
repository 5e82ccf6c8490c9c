/*
 * Raises the controller's card elevation as the achievement list scrolls, based on the scroll
 * offset measured against the first child's height; changes of scroll state are ignored.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;
import android.widget.AbsListView;

import com.almenia.almenia.util.AppContext;

class AchievementScrollListener implements AbsListView.OnScrollListener
	{
		final AchievementController controller;
		
		AchievementScrollListener( AchievementController controller )
		{
			this.controller = controller;
		}
		
		@Override
		public void onScrollStateChanged( AbsListView view, int scrollState )
		{}
		
		@Override
		public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
		{
			int scrollY = controller.getScrollOffset( view );
			Log.d( "AchievementController", "scrollY:" + scrollY );
			int radius = 0;
			int maxRadius = 3;
			int height = controller.getFirstChildHeight( view );
			// Elevation grows by 1 dp for each tenth of the first child's height scrolled, capped
			// at 3. With height 200, scrollY 30 gives 30.5/200*10 = 1.5, cast to 1, and scrollY
			// 100 gives 5, capped to 3. A height of 0 with a non-negative offset gives infinity,
			// which the int cast makes Integer.MAX_VALUE, so the cap still yields 3.
			radius = (int)( ( scrollY + 0.5f ) / height * 10 );
			Log.d( "AchievementController", "height:" + height );
			Log.d( "AchievementController", "radius:" + radius );
			if( radius > maxRadius )
			{
				radius = maxRadius;
			}
			controller.cardView.setCardElevation( AppContext.dpToPx( controller.context, radius ) );
		}
	}
