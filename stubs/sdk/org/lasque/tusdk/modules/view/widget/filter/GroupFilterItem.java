// Stand-in for TuSDK's org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem: one item of the filter bar.
package org.lasque.tusdk.modules.view.widget.filter;

import org.lasque.tusdk.core.seles.tusdk.FilterOption;

public class GroupFilterItem {
	public enum GroupFilterItemType {
		TypeFilter
	}

	public final GroupFilterItemType type;
	public final FilterOption filterOption;

	public GroupFilterItem(GroupFilterItemType type, FilterOption filterOption) {
		this.type = type;
		this.filterOption = filterOption;
	}
}
