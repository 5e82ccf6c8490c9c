/*
 * Routes clicks on the camera screen's controls to the owning CameraActivity by view id: cancel,
 * flash, camera switch, album, capture, filter panel and watermark show and hide.
 */
package com.almenia.almenia.base;

import android.view.View;

import com.almenia.almenia.R;

import org.lasque.tusdk.core.view.TuSdkViewHelper;

/**
 *  相机点击事件处理
 *
 */
class CameraClickListener extends TuSdkViewHelper.OnSafeClickListener
{
    CameraClickListener(CameraActivity activity)
    {
        this.activity = activity;
    }

    final CameraActivity activity;
    @Override
    public void onSafeClick(View v)
    {
        switch (v.getId())
        {
            //取消

            case R.id.cancelButton:
                activity.cancel();
                break;
            // 闪光灯按钮
            case R.id.flashButton:
                // The main flash button calls the two-argument showFlashList, a separate overload
                // from the one the three flash-mode buttons below share.
                activity.showFlashList(v, "");
                break;
            // 切换到前置/后置摄像头
            case R.id.switchCameraButton:
                activity.switchCamera();

                break;
            case R.id.in_watermark:
                // The watermark panel is opened by in_watermark and closed by out_watermark;
                // closing uses GONE, so the panel takes no layout space while hidden.
                activity.watermarkView.setVisibility(View.VISIBLE);
                break;
            case R.id.photo_album:
                activity.openAlbum();
                break;
            case R.id.out_watermark:
                activity.watermarkView.setVisibility(View.GONE);
                break;

            // 拍照
            case R.id.captureButton:
                activity.capture();
                break;
            case R.id.flashAutoButton:
            case R.id.flashOpenButton:
            case R.id.flashOffButton:
                activity.showFlashList(v);
                break;
            /**
             * 显示/隐藏滤镜
             */
            case R.id.filterButton:
                activity.showFilters();
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
