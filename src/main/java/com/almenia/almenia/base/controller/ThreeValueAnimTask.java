/*
 * Animates three values of the controller's progress view on a background thread. Each step sleeps
 * about 1 ms, raises all three counters by one, clamps each at its target and publishes them in
 * the order brushing, bacteria, time. AsyncTask then hands them to the UI thread for drawing.
 */
package com.almenia.almenia.base.controller;

import android.os.AsyncTask;
import android.os.SystemClock;

class ThreeValueAnimTask extends AsyncTask<Void, Integer, Void>
	{
		int brushingValue;
		int bacteriaValue;
		int timeValue;
		
		final HomeController controller;
		private final int brushingTarget;
		private final int bacteriaTarget;
		private final int timeTarget;
		
		ThreeValueAnimTask( HomeController controller, int brushingTarget, int bacteriaTarget, int timeTarget )
		{
			this.controller = controller;
			this.brushingTarget = brushingTarget;
			this.bacteriaTarget = bacteriaTarget;
			this.timeTarget = timeTarget;
		}
		
		@Override
		protected Void doInBackground( Void... params )
		{
			while( true )
			{
				SystemClock.sleep( 1 );
				brushingValue++;
				bacteriaValue++;
				timeValue++;
				if( brushingValue >= brushingTarget )
				{
					brushingValue = brushingTarget;
				}
				if( bacteriaValue >= bacteriaTarget )
				{
					bacteriaValue = bacteriaTarget;
				}
				if( timeValue >= timeTarget )
				{
					timeValue = timeTarget;
				}
				// The loop ends only when all three match their targets, so it runs as long as the
				// largest one: targets 80, 60 and 120 take 120 steps, with brushing held at 80
				// from step 80. A target of 0 or less is clamped on the first step.
				if( brushingValue == brushingTarget & bacteriaValue == bacteriaTarget & timeValue == timeTarget )
				{
					return null;
				}
				publishProgress( brushingValue, bacteriaValue, timeValue );
			}
		}
		
		@Override
		protected void onProgressUpdate( Integer... values )
		{
			applyProgress( values );
		}
		
		protected void applyProgress( Integer... values )
		{
			// The indexes follow the publishProgress order: 0 is brushing, 1 is bacteria and 2 is
			// time.
			controller.progressView.setBacteria( values[1] );
			controller.progressView.setBrushing( values[0] );
			controller.progressView.setTime( values[2] );
		}
	}
