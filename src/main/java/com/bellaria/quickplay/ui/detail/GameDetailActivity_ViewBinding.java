/*
 * Binds the game detail screen's views to fields of a GameDetailActivity and wires two views to
 * its onComment method. The constructor finds every view in the source view by resource ID and
 * assigns it to the activity. It also keeps the two clickable views in its own fields so unbind
 * can detach their listeners. unbind may run only once: it nulls the stored target, every bound
 * activity field and both listener references.
 */
package com.bellaria.quickplay.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.FloatingView;
import com.bellaria.quickplay.ui.widget.JzvdStdVolumeAfterFullscreen;
import com.bellaria.quickplay.ui.widget.ProgressButton;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  /**
   * Holds the tv_add_comment view so unbind can remove its click listener after the activity field
   * tvComment has been cleared.
   */
  private View tvAddCommentView;

  /**
   * Holds the text_comment view, which has no activity field; this reference is the only way
   * unbind can reach it to remove its listener.
   */
  private View textCommentView;

  /**
   * target is final because the anonymous click listeners below capture it and call onComment on
   * it.
   */
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    // Every lookup here is required: a missing ID or a view of another class makes construction
    // throw, so the layout must provide all of them.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.game_detail_rootview, "field 'rootView'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_topic, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivServiceMore = Utils.findRequiredViewAsType(source, R.id.iv_service_more, "field 'ivServiceMore'", ImageView.class);
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.ivAva, "field 'ivAva'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.tvDownLoad = Utils.findRequiredViewAsType(source, R.id.tvDownloadCount, "field 'tvDownLoad'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvScoreCount = Utils.findRequiredViewAsType(source, R.id.tvScoreCount, "field 'tvScoreCount'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvTitleFuli = Utils.findRequiredViewAsType(source, R.id.tvTitleFuLi, "field 'tvTitleFuli'", TextView.class);
    target.tvFuLiContent = Utils.findRequiredViewAsType(source, R.id.tvFuLiContent, "field 'tvFuLiContent'", TextView.class);
    target.llFuli = Utils.findRequiredViewAsType(source, R.id.ll_fuli, "field 'llFuli'", LinearLayout.class);
    target.ivFuli = Utils.findRequiredViewAsType(source, R.id.iv_fuli_detail, "field 'ivFuli'", ImageView.class);
    target.tvFanLiTitle = Utils.findRequiredViewAsType(source, R.id.tvFanLiTitle, "field 'tvFanLiTitle'", TextView.class);
    target.btnFanli = Utils.findRequiredViewAsType(source, R.id.btn_fanli, "field 'btnFanli'", TextView.class);
    target.llFanli = Utils.findRequiredViewAsType(source, R.id.ll_fanli, "field 'llFanli'", LinearLayout.class);
    target.ivFanli = Utils.findRequiredViewAsType(source, R.id.iv_fanli_detail, "field 'ivFanli'", ImageView.class);
    target.tvFanLiContent = Utils.findRequiredViewAsType(source, R.id.tvFanLiContent, "field 'tvFanLiContent'", TextView.class);
    target.tvTitleNewService = Utils.findRequiredViewAsType(source, R.id.tvTitleNewService, "field 'tvTitleNewService'", TextView.class);
    target.tvGameStrategyMore = Utils.findRequiredViewAsType(source, R.id.tvGameStrategyMore, "field 'tvGameStrategyMore'", TextView.class);
    target.tvGameStrategyContent = Utils.findRequiredViewAsType(source, R.id.tvGameStrategyContent, "field 'tvGameStrategyContent'", TextView.class);
    target.llGameStrategy = Utils.findRequiredViewAsType(source, R.id.llGameStrategy, "field 'llGameStrategy'", LinearLayout.class);
    target.tvZ = Utils.findRequiredViewAsType(source, R.id.tvZ, "field 'tvZ'", TextView.class);
    target.tvOpenH5Game = Utils.findRequiredViewAsType(source, R.id.tvOpenH5Game, "field 'tvOpenH5Game'", TextView.class);
    target.llContentFuli = Utils.findRequiredViewAsType(source, R.id.llContentFuli, "field 'llContentFuli'", LinearLayout.class);
    target.llContentRebate = Utils.findRequiredViewAsType(source, R.id.llContentRebate, "field 'llContentRebate'", LinearLayout.class);
    target.llContentNewService = Utils.findRequiredViewAsType(source, R.id.llContentNewService, "field 'llContentNewService'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JzvdStdVolumeAfterFullscreen.class);
    target.llStars = Utils.findRequiredViewAsType(source, R.id.llStars, "field 'llStars'", LinearLayout.class);
    target.llBottomSave = Utils.findRequiredViewAsType(source, R.id.llBottomSave, "field 'llBottomSave'", LinearLayout.class);
    target.llBottomShare = Utils.findRequiredViewAsType(source, R.id.llBottomShare, "field 'llBottomShare'", LinearLayout.class);
    target.btnBottomInstall = Utils.findRequiredViewAsType(source, R.id.btnBottomInstall, "field 'btnBottomInstall'", TextView.class);
    target.videoRoot = Utils.findRequiredViewAsType(source, R.id.videoRoot, "field 'videoRoot'", RelativeLayout.class);
    target.ivShouchang = Utils.findRequiredViewAsType(source, R.id.ivShouchang, "field 'ivShouchang'", ImageView.class);
    target.tvBottomSave = Utils.findRequiredViewAsType(source, R.id.tvBottomSave, "field 'tvBottomSave'", TextView.class);
    target.tvZk = Utils.findRequiredViewAsType(source, R.id.tvZk, "field 'tvZk'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btnOrder, "field 'btnOrder'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.pbButton = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbButton'", ProgressButton.class);
    target.tvContentWelfareItem = Utils.findRequiredViewAsType(source, R.id.tvContentWelfareItem, "field 'tvContentWelfareItem'", TextView.class);
    target.llBelong = Utils.findRequiredViewAsType(source, R.id.ll_belong_to, "field 'llBelong'", LinearLayout.class);
    target.belongName = Utils.findRequiredViewAsType(source, R.id.belong_to_name, "field 'belongName'", TextView.class);
    target.rlDownload = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // One lookup serves two bindings: the view becomes the tvComment field and also receives the
    // onComment click listener. The description string names both so a lookup failure reports each
    // use.
    View view = Utils.findRequiredView(source, R.id.tv_add_comment, "field 'tvComment' and method 'onComment'");
    // castView checks that the already found view is a TextView before it is assigned to the
    // field.
    target.tvComment = Utils.castView(view, R.id.tv_add_comment, "field 'tvComment'", TextView.class);
    tvAddCommentView = view;
    // The debouncing listener filters out repeated taps in quick succession, so a burst of taps
    // calls onComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onComment(clicked);
      }
    });
    target.floatingView = Utils.findRequiredViewAsType(source, R.id.float_game_detail, "field 'floatingView'", FloatingView.class);
    // text_comment is bound only for its click, so it gets no activity field but still goes
    // through the required lookup and throws if absent.
    view = Utils.findRequiredView(source, R.id.text_comment, "method 'onComment'");
    textCommentView = view;
    // Both comment views call the same onComment method and pass the clicked view, so onComment
    // can tell them apart by ID if it needs to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onComment(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GameDetailActivity target = this.target;
    // Guards against a second unbind; without it the later lines would run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any further unbind call fail at the check above.
    this.target = null;

    target.rootView = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.rv = null;
    target.ivServiceMore = null;
    target.ivAva = null;
    target.tvGameName = null;
    target.tvMark = null;
    target.tvDownLoad = null;
    target.tvSave = null;
    target.tvScoreCount = null;
    target.tvSubTitle = null;
    target.tvTitleFuli = null;
    target.tvFuLiContent = null;
    target.llFuli = null;
    target.ivFuli = null;
    target.tvFanLiTitle = null;
    target.btnFanli = null;
    target.llFanli = null;
    target.ivFanli = null;
    target.tvFanLiContent = null;
    target.tvTitleNewService = null;
    target.tvGameStrategyMore = null;
    target.tvGameStrategyContent = null;
    target.llGameStrategy = null;
    target.tvZ = null;
    target.tvOpenH5Game = null;
    target.llContentFuli = null;
    target.llContentRebate = null;
    target.llContentNewService = null;
    target.videoView = null;
    target.llStars = null;
    target.llBottomSave = null;
    target.llBottomShare = null;
    target.btnBottomInstall = null;
    target.videoRoot = null;
    target.ivShouchang = null;
    target.tvBottomSave = null;
    target.tvZk = null;
    target.btnOrder = null;
    target.tvTitle = null;
    target.pbButton = null;
    target.tvContentWelfareItem = null;
    target.llBelong = null;
    target.belongName = null;
    target.rlDownload = null;
    target.llComment = null;
    target.tvComment = null;
    target.floatingView = null;

    // The listeners capture the activity, so removing them keeps the views from holding on to it
    // after unbinding. This depends on both view fields still being set, which the check above
    // ensures.
    tvAddCommentView.setOnClickListener(null);
    tvAddCommentView = null;
    textCommentView.setOnClickListener(null);
    textCommentView = null;
  }
}
