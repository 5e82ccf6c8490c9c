/*
 * Wires the TuSDK still camera to its controls. A single CameraClickListener routes every button
 * back to methods here, FilterSelectionListener and FilterItemClickListener report filter and
 * watermark picks, and StillCameraListener receives camera events. The camera adapter is created
 * in onCreateView and started on each onResume, so every method that touches camera assumes the
 * view already exists. The flash choice lives in flashMode and is pushed to the camera each time a
 * mode button is pressed.
 */
package com.almenia.almenia.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.activity.PhotosynthActivity;
import com.almenia.almenia.view.HorizontalListAdapter;
import com.almenia.almenia.view.HorizontalListView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraAdapter;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraInterface;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFilterView;

import java.io.IOException;

/**
 * 相机界面: the TuSDK camera screen that CameraSample presents. It hosts the still camera, the
 * flash list, the filter bar and the watermark panel; a picture, taken or picked from the album,
 * goes on to PhotosynthActivity.
 */
public class CameraActivity extends TuFragment {
    /**
     * Request code that onActivityResult checks to recognise the album pick.
     */
    private static final int REQUEST_ALBUM = 1;
    /**
     * Filter codes offered by the filter bar; onFilterChanged passes the chosen option's code to
     * the camera.
     */
    private static final String[] FILTER_CODES = {"Original", "Fresh", "Warm", "Mono"};
    /**
     * Shown in the horizontal list in this order; the same array goes to the item listener, so a
     * clicked position maps to its image.
     */
    private static final int[] WATERMARK_IMAGES = {
            R.drawable.camera_watermark_1, R.drawable.camera_watermark_2, R.drawable.camera_watermark_3
    };

    String tag = "CameraActivity";
    /** 闪光灯模式: auto, on or off */
    String flashMode = "auto";
    /**
     * The flash button, whose label is replaced with the chosen mode's text.
     */
    View flashView;
    View watermarkView;
    ImageView filterPreview;
    HorizontalListAdapter filterAdapter;
    private View flashList;
    private TuCameraFilterView filterView;
    /**
     * Set in onCreateView; onResume and every camera action rely on it being non-null.
     */
    private TuSdkStillCameraInterface camera;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.camera_activity, container, false);
        CameraClickListener clickListener = new CameraClickListener(this);
        // Every listed id must exist in camera_activity, because each findViewById result is used
        // without a check.
        int[] buttons = {R.id.cancelButton, R.id.flashButton, R.id.switchCameraButton,
                R.id.in_watermark, R.id.photo_album, R.id.out_watermark, R.id.captureButton,
                R.id.flashAutoButton, R.id.flashOpenButton, R.id.flashOffButton, R.id.filterButton};
        for (int id : buttons) {
            root.findViewById(id).setOnClickListener(clickListener);
        }
        flashView = root.findViewById(R.id.flashButton);
        flashList = root.findViewById(R.id.camera_flash_list);
        watermarkView = root.findViewById(R.id.camera_watermark_panel);
        filterPreview = (ImageView) root.findViewById(R.id.camera_filter_preview);

        filterView = (TuCameraFilterView) root.findViewById(R.id.camera_filter_view);
        filterView.setDelegate(new FilterSelectionListener(this));
        filterView.setFilterGroup(FILTER_CODES);

        // Fed with WATERMARK_IMAGES, so this adapter and list show the watermark choices even
        // though their names say filter.
        filterAdapter = new HorizontalListAdapter(getActivity(), WATERMARK_IMAGES);
        HorizontalListView filterList = (HorizontalListView) root.findViewById(R.id.camera_filter_list);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new FilterItemClickListener(this, WATERMARK_IMAGES));

        // The preview is drawn into the camera_preview container.
        camera = new TuSdkStillCameraAdapter((ViewGroup) root.findViewById(R.id.camera_preview));
        camera.setCameraListener(new StillCameraListener(this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Capture restarts on every resume, including the first one after onCreateView.
        camera.startCameraCapture();
    }

    void cancel() {
        getActivity().finish();
    }

    /** The flash button opens or closes the list of flash modes. */
    void showFlashList(View flashButton, String title) {
        // A toggle: a visible list becomes gone, and a gone or invisible list becomes visible.
        showViewIn(flashList, flashList.getVisibility() != View.VISIBLE);
    }

    /** A mode button of the list sets the flash mode and closes the list. */
    void showFlashList(View modeButton) {
        // Any button other than on and off, including flashAutoButton, selects auto.
        switch (modeButton.getId()) {
            case R.id.flashOpenButton:
                flashMode = "on";
                break;
            case R.id.flashOffButton:
                flashMode = "off";
                break;
            default:
                flashMode = "auto";
                break;
        }
        camera.setFlashMode(flashMode);
        ((TextView) flashView).setText(((TextView) modeButton).getText());
        showViewIn(flashList, false);
    }

    void switchCamera() {
        camera.rotateCamera();
    }

    void openAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancelled pick or a null intent returns without any action.
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            // Decodes the whole picked image synchronously on the calling thread before handing it
            // to PhotosynthActivity.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            PhotosynthActivity.start(getActivity(), bitmap);
        } catch (IOException e) {
            // A read failure is only logged, and the user stays on the camera.
            Log.d(tag, "相册图片读取失败", e);
        }
    }

    void capture() {
        camera.captureImage();
    }

    /** 显示/隐藏滤镜 */
    void showFilters() {
        // Opens the group view when the filter view is not visible and closes it otherwise.
        filterView.showGroupView(filterView.getVisibility() != View.VISIBLE);
    }

    boolean onFilterChanged(FilterOption option) {
        camera.switchFilter(option.code);
        // Always reports true after switching the camera's filter.
        return true;
    }

    void showViewIn(View view, boolean show) {
        // GONE rather than INVISIBLE, so a hidden panel also gives up its layout space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    String platformName(SHARE_MEDIA platform) {
        // Any platform other than WeChat, WeChat Moments and Sina Weibo yields the empty string;
        // platform must not be null.
        String name = "";
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            name = "微信";
        } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            name = "微信朋友圈";
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            name = "新浪微博";
        }
        return name;
    }
}
