// Stand-in for TuSDK's org.lasque.tusdk.core.seles.tusdk.FilterManager: the filters are ready once TuSdk.init ran.
package org.lasque.tusdk.core.seles.tusdk;

public class FilterManager {
	public interface FilterManagerDelegate {
		void onFilterManagerInited(FilterManager manager);
	}
}
