/*
 * Animates the battery percentage and the toothbrush connection count on a background thread. Each
 * step comes 20 ms apart and raises both counters by one, clamped at their targets. Every step is
 * published, including the final pair, and applied on the UI thread.
 */
package com.almenia.almenia.base.controller;

import android.os.AsyncTask;
import android.os.SystemClock;

class TwoValueAnimTask extends AsyncTask<Void, Integer, Void>
	{
		int firstValue;
		int secondValue;
		
		final HomeController controller;
		private final int firstTarget;
		private final int secondTarget;
		
		TwoValueAnimTask( HomeController controller, int firstTarget, int secondTarget )
		{
			this.controller = controller;
			this.firstTarget = firstTarget;
			this.secondTarget = secondTarget;
		}
		
		@Override
		protected Void doInBackground( Void... params )
		{
			while( true )
			{
				SystemClock.sleep( 20 );
				firstValue++;
				secondValue++;
				if( firstValue >= firstTarget )
				{
					firstValue = firstTarget;
				}
				if( secondValue >= secondTarget )
				{
					secondValue = secondTarget;
				}
				// Ends when both match: targets 75 and 3 take 75 steps, about 1.5 s, with the
				// second value held at 3 from step 3.
				if( firstValue == firstTarget & secondValue == secondTarget )
				{
					publishProgress( firstValue, secondValue );
					return null;
				}
				publishProgress( firstValue, secondValue );
			}
		}
		
		@Override
		protected void onProgressUpdate( Integer... values )
		{
			applyProgress( values );
		}
		
		protected void applyProgress( Integer... values )
		{
			// 电池百分比
			if( firstTarget != 0 )
			{
				controller.cellView.setProgress( values[0] );
				controller.cellPercentText.setText( "" + values[0] );
			}
			// A target of 0 skips its view. The cell image is still enabled once the first value
			// reaches its target, which happens on the very first update when that target is 0.
			if( values[0] == firstTarget )
			{
				controller.cellImage.setEnabled( true );
			}
			// 牙刷连接数
			if( secondTarget != 0 )
			{
				controller.toothbrushView.setProgress( values[1] );
			}
		}
	}
