/*
 * Instruction screen that pages through ten fixed instruction pages in a ViewPager. A row of small
 * dots marks the pages, and a separate selected dot slides along as the user swipes. initPages
 * builds the page objects in display order, adds one dot per page and attaches the adapter, which
 * shows each page's root view. onPageScrolled moves the selected dot by setting its left margin
 * from the position, the swipe offset and pageWidth, a field that starts at 0. A global layout
 * listener on the dot container and a close listener on the back arrow both receive this activity.
 */
package com.almenia.almenia.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.base3.CachedBitmapFragment;
import com.almenia.almenia.instructions.InstructionEightPage;
import com.almenia.almenia.instructions.InstructionFivePage;
import com.almenia.almenia.instructions.InstructionFourPage;
import com.almenia.almenia.instructions.InstructionNinePage;
import com.almenia.almenia.instructions.InstructionOnePage;
import com.almenia.almenia.instructions.InstructionSevenPage;
import com.almenia.almenia.instructions.InstructionSixPage;
import com.almenia.almenia.instructions.InstructionTenPage;
import com.almenia.almenia.instructions.InstructionThreePage;
import com.almenia.almenia.instructions.InstructionTwoPage;
import com.almenia.almenia.util.AppContext;

import java.util.ArrayList;

/**
 * 操作说明
 *
 */
public class SettingsInstructions extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ImageView backButton;
    LinearLayout pointContainer;
    /**
     * The highlighted dot inside selectedContainer; onPageScrolled changes its left margin, so its
     * layout params must be RelativeLayout params or the cast fails.
     */
    private View selectedPoint;
    /**
     * Pixel distance the selected dot moves per page; while it is 0, every scroll leaves the dot
     * at margin 0.
     */
    int pageWidth;
    private RelativeLayout selectedContainer;
    /**
     * List order is the page order; the adapter count and the number of dots both come from its
     * size, which is 10 here.
     */
    private ArrayList<CachedBitmapFragment> pages = null;
    private InstructionsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_instructions);
        initViews();
        initPages();
        initListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.instructions_back);
        viewPager = (ViewPager) findViewById(R.id.instructions_viewpager);
        pointContainer = (LinearLayout) findViewById(R.id.instructions_point_container);
        selectedPoint = findViewById(R.id.instructions_point_selected);
        selectedContainer = (RelativeLayout) findViewById(R.id.instructions_selected_container);
        // Registered on the container's view tree, so the listener runs when the layout changes
        // and sizes are known.
        selectedContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new InstructionsLayoutListener(this));
    }

    private void initPages() {
        pages = new ArrayList<CachedBitmapFragment>();
        pages.add(new InstructionOnePage(this));
        pages.add(new InstructionTwoPage(this));
        pages.add(new InstructionThreePage(this));
        pages.add(new InstructionFourPage(this));
        pages.add(new InstructionFivePage(this));
        pages.add(new InstructionSixPage(this));
        pages.add(new InstructionSevenPage(this));
        pages.add(new InstructionEightPage(this));
        pages.add(new InstructionNinePage(this));
        pages.add(new InstructionTenPage(this));

        // 每一页一个指示点
        for (int i = 0; i < pages.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.point_normal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppContext.dpToPx(this, 5.0f),
                    AppContext.dpToPx(this, 5.0f));
            if (i != 0) {
                layoutParams.leftMargin = AppContext.dpToPx(this, 10.0f);
            }
            pointContainer.addView(view, layoutParams);
        }

        pagerAdapter = new InstructionsPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // This activity is the page listener; only onPageScrolled does any work.
        viewPager.setOnPageChangeListener(this);
    }

    private void initListeners() {
        backButton.setOnClickListener(new InstructionsFinishListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Adding 0.5 before the int cast rounds the offset part to the nearest pixel; for example,
        // pageWidth 30, position 2 and offset 0.5 give (int)(15.5) + 60 = 75.
        int leftMargin = (int) (pageWidth * positionOffset + 0.5f) + pageWidth
                * position;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedPoint
                .getLayoutParams();
        params.leftMargin = leftMargin;
        selectedPoint.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Each position shows the view its page object returns from getRootView, and the page objects
     * live for the whole activity. Because destroyItem removes that view, it can be added again
     * later; a view can have only one parent.
     */
    private class InstructionsPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position).getRootView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
