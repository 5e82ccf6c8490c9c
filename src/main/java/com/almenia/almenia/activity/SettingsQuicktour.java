/*
 * Quick-tour screen that pages through ten tour pages in a ViewPager with a row of indicator dots.
 * Each page starts its own animation when it becomes the selected page. initPages creates the ten
 * pages and keeps each one both in a typed field and in the list that drives the adapter and the
 * dot count; it then attaches the adapter and registers this activity as the page listener.
 * onPageScrolled slides the selected dot by setting its left margin, and onPageSelected calls the
 * per-page method for the new position. The layout and close listeners both receive this activity.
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
import com.almenia.almenia.base3.ImageFragment;
import com.almenia.almenia.quicktours.QuickTourEightPage;
import com.almenia.almenia.quicktours.QuickTourFivePage;
import com.almenia.almenia.quicktours.QuickTourFourPage;
import com.almenia.almenia.quicktours.QuickTourNinePage;
import com.almenia.almenia.quicktours.QuickTourOnePage;
import com.almenia.almenia.quicktours.QuickTourSevenPage;
import com.almenia.almenia.quicktours.TourSixPage;
import com.almenia.almenia.quicktours.TourTenPage;
import com.almenia.almenia.quicktours.TourThreePage;
import com.almenia.almenia.quicktours.TourTwoPage;
import com.almenia.almenia.util.AppContext;

import java.util.ArrayList;

//快速导览
public class SettingsQuicktour extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ImageView backButton;
    /**
     * Holds the unselected dots; initPages adds one per page.
     */
    LinearLayout pointContainer;
    private View selectedPoint;
    /**
     * Pixel step of the selected dot per page; it starts at 0, which keeps the dot at margin 0
     * until it is set.
     */
    int pageWidth;
    /**
     * Pages are kept as typed fields as well as in the list, so onPageSelected can call each one's
     * reveal animation.
     */
    private QuickTourOnePage pageOne;
    private TourTwoPage pageTwo;
    private TourThreePage pageThree;
    private QuickTourFourPage pageFour;
    private QuickTourFivePage pageFive;
    private TourSixPage pageSix;
    private QuickTourSevenPage pageSeven;
    private QuickTourEightPage pageEight;
    private QuickTourNinePage pageNine;
    private TourTenPage pageTen;
    private QuicktourPagerAdapter pagerAdapter;
    /**
     * Order here must match the cases in onPageSelected: list index n is the page shown at
     * position n, and case n animates the field added at index n, so reordering one without the
     * other animates the wrong page.
     */
    private ArrayList<ImageFragment> pages = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_quicktour);
        initViews();
        initPages();
        initListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.deviceInfo_back);
        viewPager = (ViewPager) findViewById(R.id.quicktour_viewpager);
        pointContainer = (LinearLayout) findViewById(R.id.quicktour_point_container);
        selectedPoint = findViewById(R.id.quicktour_point_selected);
        // Kept local because only its view tree observer is needed, to register the layout
        // listener.
        RelativeLayout selectedContainer = (RelativeLayout) findViewById(R.id.quicktour_selected_container);
        selectedContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new SettingsQuicktourLayoutListener(this));
    }

    /**
     * Each page is created once and then added, so the typed field and the list hold the same
     * instance; if the list got a fresh instance instead, the field would point at a page that is
     * never shown.
     */
    private void initPages() {
        pages = new ArrayList<ImageFragment>();
        pageOne = new QuickTourOnePage(this);
        pageTwo = new TourTwoPage(this);
        pageThree = new TourThreePage(this);
        pageFour = new QuickTourFourPage(this);
        pageFive = new QuickTourFivePage(this);
        pageSix = new TourSixPage(this);
        pageSeven = new QuickTourSevenPage(this);
        pageEight = new QuickTourEightPage(this);
        pageNine = new QuickTourNinePage(this);
        pageTen = new TourTenPage(this);
        pages.add(pageOne);
        pages.add(pageTwo);
        pages.add(pageThree);
        pages.add(pageFour);
        pages.add(pageFive);
        pages.add(pageSix);
        pages.add(pageSeven);
        pages.add(pageEight);
        pages.add(pageNine);
        pages.add(pageTen);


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

        pagerAdapter = new QuicktourPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Registering this activity means onPageScrolled and onPageSelected below receive every
        // swipe.
        viewPager.setOnPageChangeListener(this);
    }

    private void initListeners() {
        backButton.setOnClickListener(new SettingsQuicktourCloseListener(
                this));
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
        // The margin is a whole number of pixels, and the fractional part is rounded by adding 0.5
        // before the cast. With pageWidth 40, position 3 and offset 0.25, the result is
        // (int)(10.5) + 120 = 130.
        int leftMargin = (int) (pageWidth * positionOffset + 0.5f) + pageWidth
                * position;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedPoint
                .getLayoutParams();
        params.leftMargin = leftMargin;
        selectedPoint.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        // Position maps to the page at that list index. Positions outside 0–9 do nothing.
        // ViewPager does not report the initial page here, so pageOne.initTips runs only after
        // returning to it.
        switch (position) {
            case 0:
                pageOne.initTips();
                break;
            case 1:
                pageTwo.fadeIn();
                break;
            case 2:
                pageThree.startSequence();
                break;
            case 3:
                pageFour.playSequence();
                break;
            case 4:
                pageFive.playSequence();
                break;
            case 5:
                pageSix.startSequence();
                break;
            case 6:
                pageSeven.hideAll();
                break;
            case 7:
                pageEight.fadeIn();
                break;
            case 8:
                pageNine.hideAll();
                break;
            case 9:
                pageTen.hideAndAnimate();
                break;
        }
    }

    /**
     * Adds the root view each tour page returns and removes it in destroyItem, so the same view
     * can be re-added when the user swipes back; a view can have only one parent.
     */
    private class QuicktourPagerAdapter extends PagerAdapter {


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
