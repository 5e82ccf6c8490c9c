/*
 * Shows one text label per entry of labels in a horizontal list and colours the one at
 * selectedTab. The three setters rebuild labels from dates, using label to turn each date into a
 * day, month or quarter number plus unit. The select methods and onTabClicked move selectedTab and
 * rebind every tab through TabAdapter. The select methods take a page index and add one to get the
 * tab; onTabClicked takes the tab index itself and passes it to the listener.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The horizontal strip of date tabs above a history pager. Tab 0 is the empty header, so tab
 * p + 1 stands for page p; a tap on a tab reports the tab's index.
 */
public class TabRecyclerView extends RecyclerView {

    private static final int SELECTED_COLOR = Color.parseColor("#5B21C7");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    final List<String> labels = new ArrayList<String>();
    /**
     * Stays -1 until something is selected, so no tab is highlighted before then.
     */
    int selectedTab = -1;
    TabSelectListener tabSelectListener;
    private final TabAdapter tabAdapter = new TabAdapter();

    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    public TabRecyclerView(Context context) {
        this(context, null);
    }

    public TabRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(tabAdapter);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /** One tab a day, labelled with the day of the month. */
    public void setTabs(List<Date> days, String unit) {
        labels.clear();
        for (Date day : days) {
            labels.add(label(day, Calendar.DAY_OF_MONTH, unit));
        }
        tabAdapter.notifyDataSetChanged();
    }

    /** One tab a month, labelled with the month of its first day. */
    public void setTabDates(List<List<Date>> months, String unit) {
        labels.clear();
        for (List<Date> month : months) {
            // A null month gives an empty label; otherwise the list's first date names the tab.
            labels.add(label(month == null ? null : month.get(0), Calendar.MONTH, unit));
        }
        tabAdapter.notifyDataSetChanged();
    }

    /** One tab a quarter, labelled with the quarter of its first day. */
    public void setDates(List<List<Date>> quarters, String unit) {
        labels.clear();
        for (List<Date> quarter : quarters) {
            // -1 matches neither Calendar field, so label takes its quarter branch.
            labels.add(label(quarter == null ? null : quarter.get(0), -1, unit));
        }
        tabAdapter.notifyDataSetChanged();
    }

    private static String label(Date date, int field, String unit) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (field == Calendar.DAY_OF_MONTH) {
            return calendar.get(Calendar.DAY_OF_MONTH) + unit;
        }
        int month = calendar.get(Calendar.MONTH);
        // Calendar counts months from 0. A May date has MONTH 4, which gives 5 for a month tab and
        // 4 / 3 + 1 = 2 for a quarter tab.
        return (field == Calendar.MONTH ? month + 1 : month / 3 + 1) + unit;
    }

    public void selectTabOnSwipeRight(int page) {
        // All six methods share select. Those passing page + 2 bring the tab after the selected
        // one into view; the others bring the tab before it.
        select(page, page);
    }

    public void selectTabOnSwipeLeft(int page) {
        select(page, page + 2);
    }

    public void selectPreviousTab(int page) {
        select(page, page);
    }

    public void selectNextTab(int page) {
        select(page, page + 2);
    }

    public void selectTab(int page) {
        select(page, page);
    }

    public void selectTabReversed(int page) {
        select(page, page + 2);
    }

    /**
     * Highlights the tab of the page and scrolls the strip so that the neighbour on the side the
     * pages move to is in view too.
     */
    private void select(int page, int visibleTab) {
        selectedTab = page + 1;
        tabAdapter.notifyDataSetChanged();
        // Clamped into the label range. For example, page 3 with 5 labels selects tab 4 and asks
        // for tab 5, which becomes 4.
        getLayoutManager().scrollToPosition(Math.max(0, Math.min(visibleTab, labels.size() - 1)));
    }

    void onTabClicked(int position) {
        // Tab 0 and positions outside the label list are ignored.
        if (position <= 0 || position >= labels.size()) {
            return;
        }
        selectedTab = position;
        // Rebinding every tab repaints both the old and the new selection.
        tabAdapter.notifyDataSetChanged();
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(position);
        }
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView label;

        TabHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    class TabAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView label = new TextView(parent.getContext());
            // 12 dp of horizontal and 6 dp of vertical padding, converted to pixels.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            label.setGravity(Gravity.CENTER);
            return new TabHolder(label);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView label = ((TabHolder) holder).label;
            label.setText(labels.get(position));
            label.setSelected(position == selectedTab);
            label.setTextColor(position == selectedTab ? SELECTED_COLOR : NORMAL_COLOR);
            // A fresh listener on every bind carries this position, so a recycled view never
            // reports the position it had before.
            label.setOnClickListener(new TabItemClickListener(TabRecyclerView.this, position));
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }
    }
}
