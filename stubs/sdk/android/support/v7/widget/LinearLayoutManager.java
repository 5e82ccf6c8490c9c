// Stand-in for support-v7 LinearLayoutManager: one span along the orientation (laid out by the
// RecyclerView stand-in); reverse layout is not supported.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(1, orientation);
    }
}
