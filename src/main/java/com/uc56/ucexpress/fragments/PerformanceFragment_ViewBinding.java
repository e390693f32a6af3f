/*
 * Connects PerformanceFragment's chart field and each of its TextView fields to views in the
 * inflated layout by id, and sends debounced clicks on the day and month dimension views to
 * onViewClick. ButterKnife.bind runs the constructor from onCreateView; unbind nulls every bound
 * field and detaches both listeners.
 */
package com.uc56.ucexpress.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.uc56.ucexpress.R;

public class PerformanceFragment_ViewBinding implements Unbinder {
  private PerformanceFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's own fields are nulled; this
   * one holds day_dimension_tv and view7f080126 holds month_dimension_tv.
   */
  private View view7f080068;

  private View view7f080126;

  /**
   * Each lookup fails with an exception naming the field if the id is absent from source or the
   * view has the wrong type, so the inflated layout must hold every id used below.
   */
  public PerformanceFragment_ViewBinding(final PerformanceFragment target, View source) {
    this.target = target;

    View view;
    target.linecharts = Utils.findRequiredViewAsType(source, R.id.linecharts, "field 'linecharts'", LineChart.class);
    target.updateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_updateTime, "field 'updateTimeTv'", TextView.class);
    // The two dimension views are fetched with findRequiredView and cast in a separate step,
    // because the same view is both stored in a field and given a click listener.
    view = Utils.findRequiredView(source, R.id.day_dimension_tv, "field 'dayDimensionTv' and method 'onViewClick'");
    target.dayDimensionTv = Utils.castView(view, R.id.day_dimension_tv, "field 'dayDimensionTv'", TextView.class);
    view7f080068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClick can switch on its id; the debouncing base
        // class drops further clicks until the main thread has run its posted re-enable.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_dimension_tv, "field 'monthDimensionTv' and method 'onViewClick'");
    target.monthDimensionTv = Utils.castView(view, R.id.month_dimension_tv, "field 'monthDimensionTv'", TextView.class);
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The rest are plain lookups cast to TextView; they have no listeners and need no saved
    // reference.
    target.chartLastWeekTv = Utils.findRequiredViewAsType(source, R.id.chart_last_week_tv, "field 'chartLastWeekTv'", TextView.class);
    target.chartLabelPieceTv = Utils.findRequiredViewAsType(source, R.id.chart_label_piece_tv, "field 'chartLabelPieceTv'", TextView.class);
    target.signPieceCountLabelTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_count_label_tv, "field 'signPieceCountLabelTv'", TextView.class);
    target.signPieceCountTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_count_tv, "field 'signPieceCountTv'", TextView.class);
    target.signPieceRankingLabelTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_ranking_label_tv, "field 'signPieceRankingLabelTv'", TextView.class);
    target.signPieceRankingTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_ranking_tv, "field 'signPieceRankingTv'", TextView.class);
    target.signPieceRankingUnitTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_ranking_unit_tv, "field 'signPieceRankingUnitTv'", TextView.class);
    target.signPieceNumberLabelTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_number_label_tv, "field 'signPieceNumberLabelTv'", TextView.class);
    target.signPieceNumberTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_number_tv, "field 'signPieceNumberTv'", TextView.class);
    target.signPieceWeightLabelTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_weight_label_tv, "field 'signPieceWeightLabelTv'", TextView.class);
    target.signPieceWeightTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_weight_tv, "field 'signPieceWeightTv'", TextView.class);
    target.signPieceProvincesDayAverageLabelTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_provinces_day_average_label_tv, "field 'signPieceProvincesDayAverageLabelTv'", TextView.class);
    target.signPieceProvincesDayAverageTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_provinces_day_average_tv, "field 'signPieceProvincesDayAverageTv'", TextView.class);
    target.signPieceOrgDayAverageLabelTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_org_day_average_label_tv, "field 'signPieceOrgDayAverageLabelTv'", TextView.class);
    target.signPieceOrgDayAverageTv = Utils.findRequiredViewAsType(source, R.id.sign_piece_org_day_average_tv, "field 'signPieceOrgDayAverageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PerformanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // again.
    this.target = null;

    // With linecharts nulled, a later getPerformanceData(int) returns early.
    target.linecharts = null;
    target.updateTimeTv = null;
    target.dayDimensionTv = null;
    target.monthDimensionTv = null;
    target.chartLastWeekTv = null;
    target.chartLabelPieceTv = null;
    target.signPieceCountLabelTv = null;
    target.signPieceCountTv = null;
    target.signPieceRankingLabelTv = null;
    target.signPieceRankingTv = null;
    target.signPieceRankingUnitTv = null;
    target.signPieceNumberLabelTv = null;
    target.signPieceNumberTv = null;
    target.signPieceWeightLabelTv = null;
    target.signPieceWeightTv = null;
    target.signPieceProvincesDayAverageLabelTv = null;
    target.signPieceProvincesDayAverageTv = null;
    target.signPieceOrgDayAverageLabelTv = null;
    target.signPieceOrgDayAverageTv = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
  }
}
