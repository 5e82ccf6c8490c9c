// Stand-in for support-v7 StaggeredGridLayoutManager: spanCount spans along the orientation,
// each item placed in the shortest span (laid out by the RecyclerView stand-in).
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
