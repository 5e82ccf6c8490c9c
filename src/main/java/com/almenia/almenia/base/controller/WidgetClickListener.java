/*
 * Forwards every click to the controller, which animates its progress layout with 0 as the second
 * argument.
 */
package com.almenia.almenia.base.controller;

import android.view.View;

class WidgetClickListener implements View.OnClickListener
	{
		final HomeController controller;
		
		WidgetClickListener( HomeController controller )
		{
			this.controller = controller;
		}
		
		@Override
		public void onClick( View v )
		{
			controller.animateButton( controller.progressLayout, 0 );
		}
	}
