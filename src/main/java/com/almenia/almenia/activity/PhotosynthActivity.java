/*
 * Shows a photo handed over by start through a static field and lets the user browse watermark
 * images in a horizontal scroller. onCreate finds the views, then setupScrollView creates the
 * BitmapUtils loader, shows the pending bitmap and feeds the scroller a GalleryAdapter over the
 * watermark asset paths. setupListeners then wires the buttons to listener objects holding this
 * activity. captureView renders a view into a new bitmap and writes it as a PNG under external
 * storage. The adapter reads the outer watermarks list and bitmapUtils directly, so the loader
 * must exist before the scroller asks for item views.
 */
package com.almenia.almenia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.view.MyHorizontalScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotosynthActivity extends BaseActivity {
	 BitmapUtils bitmapUtils;

	 private GalleryAdapter adapter;
	private  LinearLayout itemLayout;
	private MyHorizontalScrollView scrollView;
	 RelativeLayout photoSynthLayout;
	 ImageView contentImage;
	 ImageView selectedButton;
	private LinearLayout originalButton;
	private ImageView backButton;
	private  ImageView confirmButton;
	private ImageView photoView;
	/**
	 * Static so that start can hand the bitmap over without putting it in the intent. It keeps the
	 * last value set and stays null if the screen is opened without start.
	 */
	private static Bitmap pendingBitmap;//保存传递过来的bitmap


	    /**
	     * Asset paths in display order; a gallery position indexes this list, so the 17 entries
	     * give positions 0 to 16.
	     */
	    List<String> watermarks = new ArrayList<String>(Arrays.asList(
	    		"assets/watermarks/ic_camera_watermark1.png"
	            ,"assets/watermarks/ic_camera_watermark2.png"
	            ,"assets/watermarks/ic_camera_watermark3.png"
	            ,"assets/watermarks/ic_camera_watermark4.png"
	            ,"assets/watermarks/ic_camera_watermark5.png"
	            ,"assets/watermarks/ic_camera_watermark6.png"
	            ,"assets/watermarks/ic_camera_watermark7.png"
	            ,"assets/watermarks/ic_camera_watermark8.png"
	            ,"assets/watermarks/ic_camera_watermark9.png"
	            ,"assets/watermarks/ic_camera_watermark10.png"
	            ,"assets/watermarks/ic_camera_watermark11.png"
	            ,"assets/watermarks/ic_camera_watermark12.png"
	            ,"assets/watermarks/ic_camera_watermark13.png"
	            ,"assets/watermarks/ic_camera_watermark14.png"
	            ,"assets/watermarks/ic_camera_watermark15.png"
	            ,"assets/watermarks/ic_camera_watermark16.png"
	            ,"assets/watermarks/ic_camera_watermark17.png"));
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setMiuiStatusBarDarkMode(false,PhotosynthActivity.this);
			setContentView(R.layout.photosynth);

			// Order matters: setupScrollView uses photoView and scrollView, which initViews finds.
			initViews();
	        setupScrollView();
			setupListeners();

	    }

	private void initViews() {
		originalButton= (LinearLayout) findViewById(R.id.camera_original);
		photoSynthLayout= (RelativeLayout) findViewById(R.id.photo_synth);
		backButton = (ImageView) findViewById(R.id.camera_back);
		confirmButton = (ImageView) findViewById(R.id.camera_confirm);
		selectedButton = (ImageView) findViewById(R.id.camera_selected);
		contentImage = (ImageView) findViewById(R.id.id_content);
		photoView = (ImageView) findViewById(R.id.camera_photo);
		scrollView = (MyHorizontalScrollView) findViewById(R.id.id_horizontalScrollView);
	}

	/**
	 * Sets the static field before starting the activity, so setupScrollView finds the bitmap when
	 * the new screen's onCreate runs.
	 */
	public static void start(Activity activity, Bitmap bitmap) {
		// bitmap 通过静态变量传给新打开的页面
		pendingBitmap = bitmap;
		
		Intent intent = new Intent(activity, PhotosynthActivity.class);
		activity.startActivity(intent);
	}

	    private void setupScrollView() {
	        // Created before the adapter reaches the scroller, because getView calls
	        // bitmapUtils.display.
	        bitmapUtils = new BitmapUtils(PhotosynthActivity.this);
	        
	        photoView.setImageBitmap(pendingBitmap);

	        adapter = new GalleryAdapter(PhotosynthActivity.this, watermarks);
	        //添加滚动回调
	        scrollView.setCurrentImageChangeListener(new PhotoItemClickListener(this));
	        //添加点击回调
	        scrollView.setOnItemClickListener(new PhotoItemSelectListener(this));

	        //初始化数据
	        scrollView.initData(adapter);
	    }
	    private void setupListeners() {
	    	originalButton.setOnClickListener(new ToggleViewClickListener(this));
			backButton.setOnClickListener(new PhotosynthFinishListener(this));
			confirmButton.setOnClickListener(new ScreenshotClickListener(this));
		}
	    //截屏
		public Bitmap captureView(View v) {
			Bitmap screenshot = null;
			// 创建对应大小的bitmap
			screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(screenshot);
			v.draw(canvas);

			FileOutputStream out = null;
			try {
				// Every capture writes the same file name in the almenia folder, so a new capture
				// replaces the previous one; mkdirs simply returns false when the folder already
				// exists.
				File dir = new File(Environment.getExternalStorageDirectory(), "almenia");
				dir.mkdirs();
				out = new FileOutputStream(new File(dir, "screen_test0.png"));
			} catch (FileNotFoundException e) {
				
				Toast toast = Toast.makeText(getApplicationContext(),
	                     "图片保存失败", Toast.LENGTH_SHORT);
	             // 设置toast显示的位置
	             toast.setGravity(Gravity.CENTER, 0, 0);
	             // 将Toast显示出来
	             toast.show();
				e.printStackTrace();
			}
			if (null != out) {
				try {
					// PNG is lossless, so the quality value of 100 has no effect on the output.
					screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();  
			        out.close();  
				} catch (IOException e) {
					Toast toast = Toast.makeText(getApplicationContext(),
		                     "图片保存失败", Toast.LENGTH_SHORT);
		             // 设置toast显示的位置
		             toast.setGravity(Gravity.CENTER, 0, 0);
		             // 将Toast显示出来
		             toast.show();
				}
			}
			// The bitmap is returned whether or not saving succeeded; a failed save only shows a
			// toast.
			return screenshot;
		}

	    /**
	     * An inner, non-static class, so it reads the activity's watermarks list and bitmapUtils;
	     * the datas argument is never stored.
	     */
	    public class GalleryAdapter {
	        private Context context;
	        private LayoutInflater inflater;
	        public GalleryAdapter(Context context, List<String> datas) {
	            this.context = context;
	            inflater = LayoutInflater.from(context);
	        }

	        public int getCount() {
	            // The count follows the outer watermarks list, not the list passed to the
	            // constructor.
	            return watermarks.size();
	        }

	        public View getView(int position, View convertView, ViewGroup parent) {
	            ViewHolder viewHolder = null;
	            // A view is inflated only when none is recycled, and its holder is stored as the
	            // tag so that reused views skip findViewById.
	            if (convertView == null) {
	                viewHolder = new ViewHolder();
	                convertView = inflater.inflate(R.layout.activity_index_gallery_item, parent, false);
	                viewHolder.imageView = (ImageView)
	                        convertView.findViewById(R.id.id_index_gallery_item_image);
	                // itemLayout is an activity field overwritten on each inflation, so it always
	                // refers to the most recently inflated item.
	                itemLayout = (LinearLayout)
	                       		convertView.findViewById(R.id.item_ll);
	                convertView.setTag(viewHolder);
	            } else {
	                viewHolder = (ViewHolder) convertView.getTag();
	            }
	            // Runs for new and recycled views alike, so a reused view shows the image for its
	            // new position.
	            bitmapUtils.display(viewHolder.imageView, watermarks.get(position));

	            return convertView;
	        }
	        private class ViewHolder {
	            ImageView imageView;
	        }
	    }

}
