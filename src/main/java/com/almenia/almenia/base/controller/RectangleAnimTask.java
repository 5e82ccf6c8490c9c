package com.almenia.almenia.base.controller;

import android.os.AsyncTask;
import android.os.SystemClock;

class RectangleAnimTask extends AsyncTask<Void, Integer, Void>
	{
		private int progress;
		final HomeController controller;
		private final int target;
		
		RectangleAnimTask( HomeController controller, int target )
		{
			this.controller = controller;
			this.target = target;
		}
		
		@Override
		protected Void doInBackground( Void... params )
		{
			// Steps about once per millisecond, publishing each step up to the target. The clamp
			// ends the loop even when target is 0 or negative.
			while( true )
			{
				SystemClock.sleep( 1 );
				progress++;
				if( progress >= target )
				{
					progress = target;
				}
				publishProgress( progress );
				if( progress == target )
				{
					return null;
				}
			}
		}
		
		@Override
		protected void onProgressUpdate( Integer... values )
		{
			applyProgress( values );
		}
		
		protected void applyProgress( Integer... values )
		{
			// Called from onProgressUpdate, so it runs on the UI thread.
			controller.rectangleView.setRectangle( values[0] );
		}
	}
