/*
 * Fills a quarter page on the UI thread from a server reply or a cached row. The comma-separated
 * weekly scores become table blocks, the average of the scored weeks is shown, and a report level
 * is picked. Past quarters always get level 3, the current one is rated by its average, and a
 * non-200 reply gets level 0.
 */
package com.almenia.almenia.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenia.almenia.bean.QuarterInfoBean;
import com.almenia.almenia.util.GearTimeUtils;
import com.almenia.almenia.view.ScrollParams;
import com.almenia.almenia.view.TableView;

import java.util.ArrayList;
import java.util.List;

class QuarterTableUpdater implements Runnable
{
	final QuarterHistoryView view;
	private final QuarterInfoBean quarterInfoBean;
	private final TableView table;
	private final TextView avgScores;
	private final LinearLayout layout;
	private final boolean lastItem;
	private final View pageView;
	
	QuarterTableUpdater(QuarterHistoryView view, QuarterInfoBean quarterInfoBean, TableView table, TextView avgScore, LinearLayout layout, boolean lastItem, View pageView)
	{
		this.view = view;
		this.quarterInfoBean = quarterInfoBean;
		this.table = table;
		this.avgScores = avgScore;
		this.layout = layout;
		this.lastItem = lastItem;
		this.pageView = pageView;
	}
	
	@Override
	public void run()
	{
		if (quarterInfoBean.code == 200)
		{
			table.removeAllViews();
			int totalWeeks = quarterInfoBean.data.totalWeeks;
			
			table.setBlockCount(totalWeeks);;
			final String avgScoreString = quarterInfoBean.data.avgScore;
			// avgScore holds one score per week, separated by commas, and block i gets week i's
			// score.
			int[] avgScoreInts = GearTimeUtils.toIntArray(avgScoreString, ",");
			List<ScrollParams> blocks = new ArrayList<ScrollParams>();
			for (int i = 0; i < avgScoreInts.length; i++)
			{
				blocks.add(new ScrollParams(i, avgScoreInts[i]));
			}

			table.setData(blocks, Integer.valueOf(totalWeeks));
			// 只统计有分数的周
			List<Integer> fethedScores = new ArrayList<Integer>();
			for (int i = 0; i < avgScoreInts.length; i ++)
			{
				if (avgScoreInts[i] > 0)
				{
					fethedScores.add(avgScoreInts[i]);
				}
			}
		
			int n = 0;
			for (Integer score : fethedScores)
			{
				n += score;
			}
			float ff = n;
			// Averages only the positive scores, rounded half up. For example, 80, 0, 75, 90 keeps
			// 80, 75 and 90; the sum is 245, and 245 / 3 + 0.5 = 82.17, shown as 82. If no week
			// has a score, the average is 0.
			int avgNum = fethedScores.isEmpty() ? 0 : (int) (ff / fethedScores.size() + 0.5f);

			String avgScore = new StringBuilder(String.valueOf(avgNum)).toString();
			avgScores.setText(avgScore);
			// Set on every run, so each page's click knows whether it belongs to the last page.
			layout.setOnClickListener(new ShareClickListener(this, lastItem));
			if (!lastItem)
			{
				view.showReportStatus(pageView, 3);
				return;
			}
			// Bands for the current quarter: below 70 is level 0, 70 to 84 is level 1, and 85 and
			// above is level 2.
			if (avgNum < 70)
			{
				view.showReportStatus(pageView, 0);
				return;
			}
			if (avgNum >= 70 && avgNum < 85)
			{
				view.showReportStatus(pageView, 1);
				return;
			}
			if (avgNum >= 85)
			{
				view.showReportStatus(pageView, 2);
				return;
			}
		} else
		{
			view.showReportStatus(pageView, 0);
		}
	}
}
