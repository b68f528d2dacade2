/*
 * Shows the comment tab of a game detail screen: a header with the game's overall score and stars,
 * then a paged list of comments whose rows carry like and dislike controls. initView reads the
 * game id that newInstance put in the arguments, hands it to the presenter, builds the adapter and
 * header, and asks for comments; results come back through showComments, and scrolling to the end
 * calls loadMoreComments. Tapping a comment opens a reply dialog, and an AddCommentEvent on the
 * EventBus opens the new-comment dialog. The fragment stays registered with EventBus from onStart
 * until onDestroy, so login and comment-refresh events call refreshComments.
 */
package com.bellaria.quickplay.ui.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.ViewUtils;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.event.AddCommentEvent;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.event.SoftInputEvent;
import com.bellaria.quickplay.net.bean.GameDetailComment;
import com.bellaria.quickplay.ui.detail.comment.GameCommentDialog;
import com.bellaria.quickplay.ui.detail.comment.ReplyCommentDialog;
import com.bellaria.quickplay.ui.me.personal.PersonalActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 评论
 */
public class DetailFragment2 extends BaseFragment implements DetailContract.CommentView {

    /**
     * Game id from the fragment arguments; it goes to the presenter and to both comment dialogs.
     */
    private String gameId;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private CommentAdapter commentAdapter;
    /**
     * Header views found once in initView and refilled by showComments whenever a result carries
     * data.
     */
    private TextView scoreView;
    private LinearLayout starLayout;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Factory for the presenter that initPresenter returns; the rest of the fragment casts
     * mPresenter to CommentPresenterContract, so an override must return that type.
     */
    protected DetailContract.CommentPresenterContract createPresenter(){
        return new CommentPresenter();
    }

    /**
     * The id travels under the key gameId, which initView reads back with getArguments(); an
     * instance created without this factory has no arguments and fails there.
     */
    public static DetailFragment2 newInstance(String gameId){
        Bundle arguments = new Bundle();
        DetailFragment2 detailFragment = new DetailFragment2();
        arguments.putString("gameId",gameId);
        detailFragment.setArguments(arguments);
        return detailFragment;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initView(View rootView, Bundle savedInstance) {
        gameId = getArguments().getString("gameId");
        ((DetailContract.CommentPresenterContract)mPresenter).setGameId(gameId);

        commentAdapter = new CommentAdapter(new ArrayList<>());
        // Keeps the score header visible while the empty view is shown for a game with no
        // comments; the footer is not kept.
        commentAdapter.setHeaderFooterEmpty(true, false);
        View headerview = LayoutInflater.from(mActivity).inflate(R.layout.item_detail_header, null);
        scoreView = headerview.findViewById(R.id.tvScore);
        starLayout = headerview.findViewById(R.id.llStar);
        // The header is the first adapter row; BaseQuickAdapter subtracts the header count before
        // calling item click listeners, so the click position below indexes getData() directly.
        commentAdapter.addHeaderView(headerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        // Load-more is tied to recyclerView and calls loadMoreComments on the presenter when the
        // list end is reached.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((DetailContract.CommentPresenterContract)mPresenter).loadMoreComments();
            }
        },recyclerView);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击item的话如果回复就弹出输入框
                if (!UserPrefs.isLoggedIn()){
                    // Not logged in: no dialog opens and toBaseLogin is called instead.
                    LogHelper.logMessage("登录后才可以回复哦");
                    toBaseLogin(null);
                }else {
                    GameDetailComment.ListBean item = (GameDetailComment.ListBean) adapter.getData().get(position);
                    // The reply dialog gets the tapped comment's nickname and id; the field keeps
                    // it so onSoftInput can dismiss it later.
                    replyDialog = new ReplyCommentDialog((BaseActivity) mActivity,item.getNickname(),gameId,item.getId());
                    replyDialog.show();
                }
            }
        });
        ((DetailContract.CommentPresenterContract) mPresenter).refreshComments();
    }

    /**
     * Most recently opened dialogs; each open replaces the reference, and onSoftInput dismisses
     * whichever is still showing.
     */
    private ReplyCommentDialog replyDialog;
    private GameCommentDialog addCommentDialog;

    /**
     * Runs on the main thread because it builds and shows a dialog; each event creates a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddComment(AddCommentEvent event){
        addCommentDialog = new GameCommentDialog((BaseActivity) mActivity,gameId);
        addCommentDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoftInput(SoftInputEvent event){
        // Only a keyboard-closed event acts; the null checks cover a dialog that was never opened.
        if (!event.isOpen){
            if (replyDialog!=null&&replyDialog.isShowing()){
                replyDialog.dismiss();
            }
            if (addCommentDialog!=null&&addCommentDialog.isShowing()){
                addCommentDialog.dismiss();
            }
        }
    }

    /**
     * Fills one comment row for both view types. status records the user's vote: 0 for none, 1
     * after likeComment, 2 after dislikeComment; any other value shows neither icon selected and
     * both click handlers do nothing.
     */
    private void bindComment(BaseViewHolder holder, GameDetailComment.ListBean item){
        LinearLayout llZanRoot = (LinearLayout) holder.getView(R.id.llZanRoot);
        TextView tvZanCount = (TextView) holder.getView(R.id.tvZanCount);
        ImageView ivZan = (ImageView) holder.getView(R.id.ivZan);
        ImageView ivCai = (ImageView) holder.getView(R.id.ivCai);
        ImageView ivAva = (ImageView) holder.getView(R.id.ivAva);
        TextView tvContent = (TextView) holder.getView(R.id.tvContent);

        if (item.getStatus()==1){
            ivZan.setSelected(true);
            ivCai.setSelected(false);
        }else if (item.getStatus()==2){
            ivZan.setSelected(false);
            ivCai.setSelected(true);
        }else {
            ivZan.setSelected(false);
            ivCai.setSelected(false);
        }

        // The avatar opens the commenter's personal page by account.
        ivAva.setOnClickListener(v -> PersonalActivity.start(mActivity,item.getAccount()));

        // The item and views change right here after the presenter call, not from its result.
        // Integer.valueOf throws NumberFormatException if like_num is not a decimal integer.
        llZanRoot.setOnClickListener(v->{
            if (UserPrefs.isLoggedIn()){
                if (item.getStatus()==0){
                    //未点过
                    //点赞
                    ((DetailContract.CommentPresenterContract) mPresenter).likeComment(item.getId(),holder.getAdapterPosition());
                    // Example: like_num "7" with status 0 becomes "8" with status 1, so a second
                    // tap only logs the already-liked message.
                    item.setStatus(1);
                    item.setLike_num(""+(Integer.valueOf(item.getLike_num())+1));
                    tvZanCount.setText(item.getLike_num());
                    ivZan.setSelected(true);
                }else if (item.getStatus()==1){
                    //点过赞了
                    LogHelper.logErrorMessage("你已赞过,请勿重复点赞");
                }else if (item.getStatus()==2){
                    //已经踩过
                    LogHelper.logErrorMessage("你已踩过,不能赞");
                }
            }else {
                toBaseLogin(null);
            }
        });
        LinearLayout llCaiRoot = (LinearLayout) holder.getView(R.id.llCaiRoot);
        // Mirrors the like handler: hate_num goes up by one and status becomes 2, and a comment
        // the user already liked cannot be disliked.
        llCaiRoot.setOnClickListener(v -> {
            if (UserPrefs.isLoggedIn()){
                if (item.getStatus()==0){
                    //未点过
                    ((DetailContract.CommentPresenterContract) mPresenter).dislikeComment(item.getId(),holder.getAdapterPosition());
                    ivCai.setSelected(true);
                    item.setHate_num(""+(Integer.valueOf(item.getHate_num())+1));
                    holder.setText(R.id.tvCaiCount, item.getHate_num()+"");
                    item.setStatus(2);
                }else if (item.getStatus()==1){

                    //点过赞了
                    LogHelper.logErrorMessage("你已赞过,不能踩");
                }else if (item.getStatus()==2){
                    //已经踩过
                    LogHelper.logErrorMessage("你已踩过,不能重复踩");
                }
            }else {
                toBaseLogin(null);
            }

        });
        tvContent.setText(item.getComment());
        GlideImageHelper.loadImageWithPlaceholderRes(mActivity,item.getHead_img(),ivAva);
        holder.setText(R.id.tvAName,item.getNickname());
        // Parsed only for view type 0 rows below.
        String score = item.getScore();
        TextView tvZands = holder.getView(R.id.tvZanCount);
        tvZands.setText(item.getLike_num());
        holder.setText(R.id.tvCaiCount, item.getHate_num());
        holder.setText(R.id.tvTime, item.getCreate_time()+"");
        // Type 0 rows show the commenter's stars from score, and Float.valueOf throws if score is
        // not numeric; type 2 rows show lastname instead.
        if (holder.getItemViewType() == 0){
            LinearLayout llStarList = holder.getView(R.id.ll_starlist);
            ViewUtils.updateLevelSelection(llStarList,Float.valueOf(score));
        }
        else if (holder.getItemViewType() == 2){
            holder.setText(R.id.return_to_name, item.lastname);
        }
    }

    /**
     * Multi-type adapter: the item type each ListBean reports picks the layout, 0 for the plain
     * comment row and 2 for the second layout, and all binding goes to bindComment.
     */
    class CommentAdapter extends BaseMultiItemQuickAdapter<GameDetailComment.ListBean,BaseViewHolder> {
        public CommentAdapter(List<GameDetailComment.ListBean> listBeans){
            super(listBeans);
            addItemType(0,R.layout.item_game_detail_comment);
            addItemType(2,R.layout.item_game_detail_comment_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameDetailComment.ListBean item) {
            bindComment(helper,item);
        }
    }

    @Override
    public void showComments(GameDetailComment comment, int page) {
        // The overall score fills the header on every page load. Float.valueOf throws if it is not
        // numeric. A failed request (2 or 4) comes without a comment and leaves the header.
        if (comment != null) {
            scoreView.setText(comment.getScore());
            ViewUtils.updateLevelSelection(starLayout, Float.valueOf(comment.getScore()));
        }
        List<GameDetailComment.ListBean> list = comment == null ? null : comment.getList();
        setLoadDataResultWithEmpty(commentAdapter,null,list,page,"还没有人评论哦", R.drawable.ic_no_coment);
    }

    @Override
    public void showLoading() {

    }


    /**
     * A login reloads the comment list through refreshComments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginIn event) {
        ((DetailContract.CommentPresenterContract) mPresenter).refreshComments();
    }

    /**
     * Posted by GameCommentActivity after a successful submit; reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.GameDetailCommentRefresh event) {
        ((DetailContract.CommentPresenterContract) mPresenter).refreshComments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart but released only in onDestroy, so events still arrive while the
        // fragment is stopped; the isRegistered check stops a second register when onStart runs
        // again, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the fragment once teardown
        // starts.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_detail_2;
    }
}
