/*
 * Sample entry that opens CameraActivity as a modal navigation screen through a TuSDK helper
 * component.
 */
package com.almenia.almenia.base;

import android.app.Activity;

import com.almenia.almenia.R;

import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 * 更换UI界面 示例
 */
 public class CameraSample extends SampleBase
{

    public CameraSample() {
        super("UISample", R.string.sample_api_CameraBase);
    }
    /**
     * Returns early on a null activity or when the camera check reports no support; otherwise each
     * call replaces the inherited helper component with a new one.
     */
    public void startCamera(Activity activity) {
        if (activity == null) return;

        // 判断是否可以打开摄像头并给出提示
        if (CameraHelper.showAlertIfNotSupportCamera(activity)) return;

        // 初始化组件
        helperComponent = new TuSdkHelperComponent(activity);
        // 显示模态化导航视图控制器
        helperComponent.presentModalNavigationActivity(new CameraActivity(), true);

    }
}
