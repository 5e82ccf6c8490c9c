// Stand-in for RongCloud's io.rong.imlib.model.Conversation: the conversation types.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
	public enum ConversationType {
		/**
		 * The library also has other types, such as PRIVATE and GROUP.
		 */
		APP_PUBLIC_SERVICE;

		/** The lower-case name that a conversation Uri carries; valueOf of its upper case gives the type back. */
		public String getName() {
			return name().toLowerCase(Locale.US);
		}
	}
}
