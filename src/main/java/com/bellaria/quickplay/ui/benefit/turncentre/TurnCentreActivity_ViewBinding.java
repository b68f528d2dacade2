/*
 * Binds TurnCentreActivity's views by id and attaches click handlers for the search field and the
 * record entry. Both handlers go through DebouncingOnClickListener, so rapid repeat taps are
 * dropped. The two clickable views are kept in fields because unbind must detach their listeners
 * after the target's fields are cleared. The constructor runs once, and then unbind runs once.
 */
package com.bellaria.quickplay.ui.benefit.turncentre;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class TurnCentreActivity_ViewBinding implements Unbinder {
  private TurnCentreActivity target;

  private View viewTurnSearch;

  private View viewTurnRecord;

  public TurnCentreActivity_ViewBinding(final TurnCentreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTurnPoint = Utils.findRequiredViewAsType(source, R.id.tv_turn_point, "field 'tvTurnPoint'", TextView.class);
    // The search field is both a bound field and a click target, so it is found once and then cast
    // to EditText for the field.
    view = Utils.findRequiredView(source, R.id.tv_turn_search, "field 'tvTurnSearch' and method 'onTurnGameSearch'");
    target.tvTurnSearch = Utils.castView(view, R.id.tv_turn_search, "field 'tvTurnSearch'", EditText.class);
    viewTurnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTurnGameSearch(v);
      }
    });
    target.rlvTurn = Utils.findRequiredViewAsType(source, R.id.rlv_turn, "field 'rlvTurn'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    // The record entry has no field in the activity; only its click is bound, to turnRecordClick.
    view = Utils.findRequiredView(source, R.id.tv_turn_record, "method 'turnRecordClick'");
    viewTurnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnRecordClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TurnCentreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTurnPoint = null;
    target.tvTurnSearch = null;
    target.rlvTurn = null;
    target.refresh = null;
    target.ivHelp = null;

    // Clearing the listeners removes the anonymous classes' hold on the activity through the
    // captured target.
    viewTurnSearch.setOnClickListener(null);
    viewTurnSearch = null;
    viewTurnRecord.setOnClickListener(null);
    viewTurnRecord = null;
  }
}
