// Stand-in for TuSDK's org.lasque.tusdk.core.seles.tusdk.FilterOption: a filter, named by its code.
package org.lasque.tusdk.core.seles.tusdk;

public class FilterOption {
	public final String code;

	public FilterOption(String code) {
		this.code = code;
	}
}
