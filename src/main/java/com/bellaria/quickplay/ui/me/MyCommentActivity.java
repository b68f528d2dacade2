/*
 * Lists the logged-in user's own game comments, paged by MyCommentPresenter through the
 * MyCommentContract.View2 callbacks. initView connects the list adapter, pull-to-refresh,
 * load-more and each row's delete button to the presenter, then asks for the first page. The
 * presenter answers with showComments or onCommentDeleted; both hand the list to
 * setLoadDataResultWithEmpty together with the same empty-state message and image. Tapping a
 * comment's game block opens either game details or a web page, depending on the comment's type.
 * start opens this screen only for a logged-in user and otherwise sends the user to login.
 */
package com.bellaria.quickplay.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.ViewUtils;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.MyCommentBean;
import com.bellaria.quickplay.ui.H5Activity;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity implements MyCommentContract.View2 {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MyCommentAdapter adapter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Every cast of mPresenter to MyCommentPresenter in this class depends on createPresenter
     * returning that type.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The adapter is built on this list in initView; showComments may later point the field at a
     * different list.
     */
    List<MyCommentBean> comments=new ArrayList<>();

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_my_omment;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的评论");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyCommentAdapter(comments);
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);
        // On a delete tap, the adapter's bean at that position supplies the comment id, which is
        // set on the presenter before deleteComment. The position travels along so that
        // onCommentDeleted can remove the same row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ivDel:
                        MyCommentBean bean= (MyCommentBean) adapter.getData().get(position);
                        ((MyCommentPresenter) mPresenter).setCid(bean.getId());
                        ((MyCommentPresenter) mPresenter).deleteComment(position);
                        break;
                }
            }
        });
        // Pull-to-refresh and the first load both call refresh. Load-more calls loadNextPage, and
        // rv is passed so the adapter can tell when the list is scrolled to its end.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MyCommentPresenter) mPresenter).refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((MyCommentPresenter) mPresenter).loadNextPage();
            }
        },rv);
        ((MyCommentPresenter) mPresenter).refresh();
    }

    @Override
    public void showLoading() {
        srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // srl is null before the views are bound and after unbind, so this guard lets hideLoading
        // be called at those times.
        if (srl!=null){
            srl.setRefreshing(false);
        }
    }

    protected MyCommentPresenter createPresenter() {
        return new MyCommentPresenter();
    }

    @Override
    public void showComments(List<MyCommentBean> mData,int code) {
        // The field is replaced by the list passed in, not merged into it. A failed page (null)
        // keeps it.
        if (mData != null) {
            this.comments=mData;
        }
        setLoadDataResultWithEmpty(adapter,srl,comments,code,"你还没有评论过游戏",R.drawable.ic_no_coment);
    }

    @Override
    public void onCommentDeleted(int position) {
        // After the row is removed, the list is reported again with code 1, using the same
        // empty-state message and image as showComments, so deleting the last comment shows the
        // empty state.
        adapter.remove(position);
        adapter.notifyItemRemoved(position);
        setLoadDataResultWithEmpty(adapter,srl,comments,1,"你还没有评论过游戏",R.drawable.ic_no_coment);

    }

    /**
     * Fills one item_my_comment row per comment. The class is inner so its click handler can start
     * other screens from MyCommentActivity.this.
     */
    class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean, BaseViewHolder> {
        public MyCommentAdapter(@Nullable List<MyCommentBean> data) {
            super(R.layout.item_my_comment, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, MyCommentBean item) {
            ImageView iv= (ImageView) helper.getView(R.id.ivLogo);
            // ivDel is registered with the adapter, so its taps reach the activity's
            // OnItemChildClickListener with the row position instead of being handled here.
            helper.addOnClickListener(R.id.ivDel);
            // tag4 instead gets a fresh listener each time a row is bound, and that listener
            // captures the current item.
            helper.getView(R.id.tag4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String gameid=item.getGame_id();
                    // type "1" links to a game, anything else opens the item's web page
                    if(item.getType().equals("1")){
                        GameDetailActivity.start(MyCommentActivity.this,gameid);
                    }else {
                        H5Activity.start(MyCommentActivity.this,item.getUrl(),UserPrefs.getUserToken());
                    }

                }
            });
            GlideImageHelper. loadImage(mContext,item.getHead_img(),iv);
            // Every row shows the logged-in user's name from UserPrefs rather than a name from the
            // bean.
            helper.setText(R.id.tvTitle, UserPrefs.getUserName());
            helper.setText(R.id.tvTime,item.getCreate_time());
            helper.setText(R.id.tvPf,item.getGrade());
            LinearLayout ll= (LinearLayout) helper.getView(R.id.llStars);
            // The grade string is parsed for the star row, so "4.5" becomes 4.5f; a grade that is
            // not a number throws NumberFormatException here.
            ViewUtils.updateLevelSelection(ll, Float.valueOf(item.getGrade()));
            helper.setText(R.id.tvContent,item.getComment());
            ImageView ivLogo1= (ImageView) helper.getView(R.id.ivLogo1);
            GlideImageHelper.loadImage(mContext,item.getCover(),ivLogo1);
            helper.setText(R.id.tvTitle1,item.getTitle());
            helper.setText(R.id.tvSubTitle1,item.getDesc());
        }
    }

    /**
     * Logged-out users never reach this screen: they are routed to toBaseLogin with null instead.
     */
    public static void start(BaseActivity aty){
        if(UserPrefs.isLoggedIn()){
            aty.startActivity(new Intent(aty,MyCommentActivity.class));
        }else{
            aty.toBaseLogin(null);
        }

    }
}
