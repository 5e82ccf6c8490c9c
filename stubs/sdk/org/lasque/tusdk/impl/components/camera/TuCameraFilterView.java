// Stand-in for TuSDK's org.lasque.tusdk.impl.components.camera.TuCameraFilterView: a bar with a button for each
// filter code. A tap offers that filter to the delegate; a tap on the filter in use asks it to take the picture.
package org.lasque.tusdk.impl.components.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

public class TuCameraFilterView extends LinearLayout {
	public interface TuCameraFilterViewDelegate {
		boolean onGroupFilterSelected(TuCameraFilterView filterView, GroupFilterItem item, boolean isClose);

		void onGroupFilterShowStateChanged(TuCameraFilterView filterView, boolean show);
	}

	private TuCameraFilterViewDelegate delegate;
	private String selectedCode;

	public TuCameraFilterView(Context context) {
		this(context, null);
	}

	public TuCameraFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setDelegate(TuCameraFilterViewDelegate delegate) {
		this.delegate = delegate;
	}

	public void setFilterGroup(String... codes) {
		removeAllViews();
		for (String code : codes) {
			Button button = new Button(getContext());
			button.setText(code);
			button.setOnClickListener(new FilterButtonClickListener(this, code));
			addView(button);
		}
	}

	/** Shows or hides the bar and tells the delegate. */
	public void showGroupView(boolean show) {
		setVisibility(show ? VISIBLE : GONE);
		delegate.onGroupFilterShowStateChanged(this, show);
	}

	void select(String code) {
		GroupFilterItem item = new GroupFilterItem(GroupFilterItem.GroupFilterItemType.TypeFilter, new FilterOption(code));
		boolean isClose = code.equals(selectedCode);
		if (delegate.onGroupFilterSelected(this, item, isClose)) {
			selectedCode = code;
		}
	}
}
