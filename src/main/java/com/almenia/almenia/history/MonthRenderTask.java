/*
 * Runnable posted onto a month page's table that draws one month's data on the UI thread. It turns
 * the comma-separated score string into table entries, shows a rounded average of the positive
 * scores, and picks the report card from that average. The last page gets a card chosen by the
 * average, while older pages get the finished-report card and a click that starts sharing. A reply
 * whose code is not 200 leaves the table untouched and shows card 0.
 */
package com.almenia.almenia.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenia.almenia.bean.MonthInfoBeanNew;
import com.almenia.almenia.util.GearTimeUtils;
import com.almenia.almenia.view.ScrollParams;
import com.almenia.almenia.view.TableView;

import java.util.ArrayList;
import java.util.List;

class MonthRenderTask implements Runnable {
	final MonthHistoryView monthView;
	private final MonthInfoBeanNew info;
	private final TableView table;
	private final int position;
	private final TextView avgText;
	private final LinearLayout reportLayout;
	private final boolean isLast;
	private final View itemView;

	MonthRenderTask(MonthHistoryView monthView, MonthInfoBeanNew info,
			TableView table, int position, TextView avgText,
			LinearLayout reportLayout, boolean isLast, View itemView) {
		this.monthView = monthView;
		this.info = info;
		this.table = table;
		this.position = position;
		this.avgText = avgText;
		this.reportLayout = reportLayout;
		this.isLast = isLast;
		this.itemView = itemView;
	}

	@Override
	public void run() {
		if (info.code == 200) {
			// Old entries are cleared first because the same page view is reused each time it is
			// selected.
			table.removeAllViews();
			table.setBlockCount(4);
			// 月表数据展示
			String avgScore = info.data.avgScore;
			int[] scores = GearTimeUtils.splitToIntArray(avgScore, ",");
			List<ScrollParams> cc = new ArrayList<>();
			for (int i = 0; i < scores.length; i++) {
				cc.add(new ScrollParams(i, scores[i]));
			}
			// Each score is paired with its index, and position is the month's day count from
			// loadMonth.
			table.setData(cc, position);
			// 确定平均分
			List<Integer> list = new ArrayList<>();
			// Zero and negative scores are left out of the average. For example, 80, 0 and 91 give
			// (80 + 91) / 2 = 85.5, which becomes 86 after adding 0.5 and truncating.
			for (int i = 0; i < scores.length; i++) {
				if (scores[i] > 0) {
					list.add(scores[i]);
				}
			}
			int avgScoreTotal = 0;
			for (Integer sc : list) {
				avgScoreTotal += sc;
			}
			// 没有有效分数时平均分为0
			int avgScoreNew = list.isEmpty() ? 0
					: (int) ((float) avgScoreTotal / list.size() + 0.5f);
			this.avgText.setText(new StringBuilder().append(avgScoreNew)
					.toString());

			reportLayout.setOnClickListener(new ReportClickListener(this,
					isLast));

			if (!isLast) {
				monthView.showReportCard(itemView, 3);
			} else {
				// Cut-offs: below 70 gives card 0, 70 to 84 gives card 1, and 85 and above gives
				// card 2; the 86 above gives card 2.
				if (avgScoreNew < 70) {
					monthView.showReportCard(itemView, 0);
				} else if (avgScoreNew >= 70 && avgScoreNew < 85) {
					monthView.showReportCard(itemView, 1);
				} else if (avgScoreNew >= 85) {
					monthView.showReportCard(itemView, 2);
				}
			}

		} else {
			monthView.showReportCard(itemView, 0);
		}

	}
}
