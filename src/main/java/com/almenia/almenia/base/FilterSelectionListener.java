package com.almenia.almenia.base;

import org.lasque.tusdk.impl.components.camera.TuCameraFilterView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

/** 滤镜选择事件监听器 */
class FilterSelectionListener implements TuCameraFilterView.TuCameraFilterViewDelegate
{
    FilterSelectionListener(CameraActivity cameraActivity)
    {
        this.cameraActivity = cameraActivity;
    }

    private final CameraActivity cameraActivity;
    /**
     * 滤镜选择事件
     *
     * @param filterView 滤镜视图
     * @param filterPager 滤镜包
     * @param isClose 为 true 时直接拍照
     * @return 是否选择通过
     */
    @Override
    public boolean onGroupFilterSelected(TuCameraFilterView filterView, GroupFilterItem filterPager, boolean isClose)
    {
        // Starts true, so the capture path and group types other than TypeFilter are accepted.
        boolean sideOfFilters = true;
        // When isClose is true, a photo is taken and no filter is applied.
        if (isClose)
        {
            // 拍照
            cameraActivity.capture();
        }
        else
            // 处理不同类型的滤镜组
            switch (filterPager.type)
            {
                // 滤镜
                case TypeFilter:
                    // 默认返回 true, 允许使用滤镜
                    sideOfFilters=cameraActivity.onFilterChanged(filterPager.filterOption);

                // TypeFilter falls through to here, which only breaks, so the value from
                // onFilterChanged is kept.
                default:
                    break;
            }

            return sideOfFilters;

    }

    /**
     * 滤镜切换监听
     *
     * @param filterView 滤镜视图
     * @param newState 水平状态
     */
    @Override
    public void onGroupFilterShowStateChanged(TuCameraFilterView filterView, boolean newState)
    {
    }
}
