/*
 * Receives still-camera callbacks for CameraActivity: once the camera has started it applies the
 * activity's flash mode and shows or hides the flash control, and each picture taken is handed to
 * a PhotoResultRunnable on the main thread.
 */
package com.almenia.almenia.base;

import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraAdapter;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraInterface;

/** 连接相机相关回调接口 */
class StillCameraListener implements TuSdkStillCameraInterface.TuSdkStillCameraListener
{

    StillCameraListener(CameraActivity activity)
    {
        this.activity = activity;
    }

    final CameraActivity activity;
    /**
     * 此处方法, 用于处理相机相关状态信息
     *
     * @param camera 相机实例对象
     * @param state 相机状态
     */
    @Override
    public void onStillCameraStateChanged(TuSdkStillCameraInterface camera, TuSdkStillCameraAdapter.CameraState state)
    {

        // Only the started state is acted on; other states leave the flash control as it is.
        if (state == TuSdkStillCameraAdapter.CameraState.StateStarted)
        {
            // 初始化手电筒设置
            if (camera.canSupportFlash())
            {
                // The activity's stored flash mode is applied again each time the camera starts.
                camera.setFlashMode(activity.flashMode);
                activity.showViewIn(activity.flashView, true);
            }
            else
            {
                activity.showViewIn(activity.flashView, false);
            }
        }
    }

    /**
     * 相机拍照回调通知
     *
     * @param camera 相机实例
     * @param result 拍照结果
     */
    @Override
    public void onStillCameraTakedPicture(TuSdkStillCameraInterface camera, TuSdkResult result)
    {
        // 拍照获得图片数据
        new Handler(Looper.getMainLooper()).post(new PhotoResultRunnable(this, result));
    }
}
