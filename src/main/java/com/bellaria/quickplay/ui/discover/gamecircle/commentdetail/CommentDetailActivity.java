/*
 * Shows one comment with its header (author, time, text, like and reply counts) and a paged list
 * of its replies, and lets the user like, reply to, report or delete the main comment or any
 * reply. initView reads the comment and post ids from the Intent, sets up the reply list and asks
 * the presenter for page 1; the presenter answers through the CommentDetailViewContract callbacks.
 * The page field, the isPostAction flag and selectedCommentId are shared state: click handlers set
 * them before a request, and the result callbacks read them to decide whether to touch the header
 * or a reply row, and whether to reload or close the screen.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.commentdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.CommentDetailBean;
import com.bellaria.quickplay.ui.discover.gamecircle.dialog.AddCommentDialog;
import com.bellaria.quickplay.ui.me.personal.PersonalActivity;
import com.bellaria.quickplay.ui.popup.CustomPopup;
import com.bellaria.quickplay.ui.widget.CircleImageView;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements CustomPopup.OnItemClickListener, CommentDetailContract.CommentDetailViewContract {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.user_avatar)
    CircleImageView avatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.comment_time)
    TextView tvTime;
    @BindView(R.id.comment_content)
    TextView comment;
    @BindView(R.id.pinglun_num)
    TextView tvPinglun;
    @BindView(R.id.zan_num)
    TextView tvZan;
    @BindView(R.id.total_comment)
    TextView totalNum;
    @BindView(R.id.more_menu)
    ImageView ivMore;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.more_list)
    TextView tvMore;
    @BindView(R.id.tips_no_more)
    TextView tipsNoMore;

    /**
     * Ids of the shown comment and its post, read once from the Intent extras in initView; postId
     * is also sent with replies and deletes.
     */
    private String commentId, postId;
    /**
     * Next reply page to request, starting at 1. onMore increments it, and a successful reply or
     * reply deletion resets it to 1 so onDetailLoaded rebuilds the header and the list.
     */
    private int page = 1;
    private CustomPopup rp;
    /**
     * isPostAction tells the like and delete callbacks whether the last action targeted the main
     * comment (true) or a reply row (false). isReportable chooses report versus delete in the
     * popup, and isMainCommentReportable keeps that choice for the main comment between loads.
     */
    private boolean isReportable, isPostAction, isLiked, isMainCommentReportable;
    /**
     * selectedCommentId is the comment the popup acts on; likeCountText mirrors the main like
     * count on screen so a successful like can bump it locally, e.g. "12" becomes "13".
     */
    private String selectedCommentId, authorAccount, likeCountText = "0";
    private List<CommentDetailBean.SecondComment> list;
    private SecondCommentAdapter adapter;
    private AddCommentDialog dialog;

    /**
     * The casts of mPresenter to CommentDetailPresenter throughout this class depend on this
     * returning that type.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * 启动当前Activity的辅助方法
     * @param activity 当前Activity
     * @param commentId 评论ID
     * @param postId 帖子ID
     */
    public static void start(Activity activity, String commentId, String postId) {
        // The extra keys must match the ones initView reads back.
        Intent intent = new Intent();
        intent.setClass(activity, CommentDetailActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("post_id", postId);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvTitle.setText("评论详情");
        // getStringExtra gives null for an extra that was never put, so both ids depend on the
        // caller having gone through start().
        commentId = getIntent().getStringExtra("comment_id");
        postId = getIntent().getStringExtra("post_id");

        // 初始化评论列表和适配器
        list = new ArrayList<>();
        // The list and adapter are built before the page-1 request at the end of this method, so
        // the first result lands in a ready list.
        adapter = new SecondCommentAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // 设置子评论项点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a reply row opens a reply to that reply: its id becomes the parent
                // comment id and its nickname is shown in the dialog.
                CommentDetailBean.SecondComment secondComment = (CommentDetailBean.SecondComment) adapter.getData().get(position);
                // 弹出回复对话框
                dialog = new AddCommentDialog(mContext, postId, secondComment.id, secondComment.nickname, replyListener);
                dialog.show();
            }
        });

        // 设置子评论项子控件点击事件（点赞、举报、删除、头像等）
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child tap marks the next like or delete result as belonging to a reply row,
                // not the main comment.
                isPostAction = false;
                CommentDetailBean.SecondComment secondComment = (CommentDetailBean.SecondComment) adapter.getData().get(position);
                if (view.getId() == R.id.zan) {
                    // 点赞
                    if (UserPrefs.isLoggedIn()) {
                        // A reply already liked is not sent again; otherwise the row position
                        // travels with the request so onLikeResult can update that row.
                        if (secondComment.is_like == 1) {
                            LogHelper.logMessage("您已点赞");
                        } else {
                            ((CommentDetailPresenter) mPresenter).likeComment(secondComment.id, position);
                        }
                    } else {
                        LogHelper.logMessage("请先登录");
                        toBaseLogin(null);
                    }
                } else if (view.getId() == R.id.second_more_menu) {
                    // 弹出举报/删除菜单
                    selectedCommentId = secondComment.id;
                    // rep_del "1" selects the report item in the popup; any other value selects
                    // delete.
                    isReportable = secondComment.rep_del.equals("1");
                    showDownPop(view);
                } else if (view.getId() == R.id.second_user_avatar) {
                    // 跳转到个人详情页
                    PersonalActivity.start(mContext, secondComment.account);
                }
            }
        });

        // 加载评论详情数据
        ((CommentDetailPresenter) mPresenter).loadCommentDetail(commentId, page);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_comment_detail;
    }

    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter();
    }

    @OnClick({R.id.ivBack})
    protected void onBack(View view) {
        finish();
    }

    /**
     * 点击更多菜单（主评论）
     */
    @OnClick({R.id.more_menu})
    protected void onMenu(View view) {
        // Points the popup at the main comment, so a successful delete from here finishes the
        // activity in onDeleteResult.
        isPostAction = true;
        isReportable = isMainCommentReportable;
        selectedCommentId = commentId;
        showDownPop(ivMore);
    }

    /**
     * 点击用户头像
     */
    @OnClick({R.id.user_avatar})
    protected void onUser(View view) {
        PersonalActivity.start(mContext, authorAccount);
    }

    /**
     * 点击点赞按钮
     */
    @OnClick({R.id.zan_num})
    protected void onPrise(View view) {
        // 检查是否已登录并已点赞过
        if (UserPrefs.isLoggedIn()) {
            // isLiked comes from the last page-1 load or a successful like, so a repeat tap only
            // logs. Position 0 is passed but unused, because isPostAction is true for the main
            // comment.
            if (isLiked) {
                LogHelper.logMessage("您已点赞");
            } else {
                isPostAction = true;
                // 点赞主评论
                ((CommentDetailPresenter) (mPresenter)).likeComment(commentId, 0);
            }
        } else {
            LogHelper.logMessage("请先登录");
            toBaseLogin(null);
        }
    }

    /**
     * 点击回复按钮
     */
    @OnClick({R.id.bottom_add})
    protected void onAddPinglun(View view) {
        // 弹出回复对话框并设置回调
        String replyToName = userName.getText().toString();
        // The author name is filled in onDetailLoaded on page 1; an empty name, as before the
        // first page has loaded, keeps the dialog from opening.
        if (TextUtils.isEmpty(replyToName)) {
            return;
        }
        dialog = new AddCommentDialog(mContext, postId, commentId, replyToName, replyListener);
        dialog.show();
    }

    /**
     * 回复对话框的评论发送监听器
     */
    private AddCommentDialog.OnCommentSentListener replyListener = new AddCommentDialog.OnCommentSentListener() {
        @Override
        public void onCommentPosted(int code) {
            // The dialog calls this only after a 200 response; reloading page 1 refreshes the
            // header counts and replaces the list with the server's current replies.
            if (code == 200) {
                LogHelper.logMessage("回复成功");
                // 重置页码并重新加载评论详情
                page = 1;
                ((CommentDetailPresenter) mPresenter).loadCommentDetail(commentId, page);
            }
        }
    };

    /**
     * 点击"加载更多"按钮
     */
    @OnClick({R.id.more_list})
    protected void onMore(View view) {
        // Advancing before the request makes onDetailLoaded see a page above 1 and append instead
        // of clearing.
        page++;
        ((CommentDetailPresenter) (mPresenter)).loadCommentDetail(commentId, page);
    }

    // ==================== CustomPopup.OnItemClickListener 实现 ====================
    @Override
    public void onItemClick2(View view, int position) {
        TextView menuText = view.findViewById(R.id.text_menu);
        // isReportable picks both the menu label and the request sent on tap, so the two always
        // match.
        if (isReportable) {
            menuText.setText("举报");
        } else {
            menuText.setText("删除");
        }
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed first, even when the user is not logged in.
                rp.dismiss();
                if (!UserPrefs.isLoggedIn()) {
                    LogHelper.logMessage("请先登录");
                    toBaseLogin(null);
                    return;
                }
                if (isReportable) {
                    // 举报评论
                    ((CommentDetailPresenter) mPresenter).reportPost2(selectedCommentId);
                } else {
                    // 删除评论
                    ((CommentDetailPresenter) mPresenter).deleteComment2(postId, selectedCommentId);
                }
            }
        });
    }

    /**
     * 显示下拉菜单
     * @param anchorView 触发菜单的锚点View
     */
    public void showDownPop(View anchorView) {
        // A popup already on screen is kept; a new one is built only when none is showing, so
        // quick taps don't stack menus.
        if (rp != null && rp.isShowing()) {
            return;
        }
        rp = new CustomPopup.Builder(this)
                .setLayoutResId(R.layout.popup_delete)
                .setSize(140, 100)
                .setAnimationStyle(R.style.AnimDown)
                .setOnItemClickListener(this)
                .setFocusable(true)
                .build();
        rp.showAsDropDown(anchorView, -60, 0);
    }

    // ==================== CommentDetailViewContract 接口实现 ====================
    @Override
    public void onDetailLoaded(int code, String msg, CommentDetailBean bean) {
        // Page 1 replaces the header and clears the list; later pages only append replies. A
        // non-200 code just logs the message and leaves the screen as it was.
        if (code == 200) {
            if (page == 1) {
                // 保存用户账号和更新头像、用户名等信息
                authorAccount = bean.account;
                isMainCommentReportable = bean.rep_del == 1;
                // Clearing here keeps a reload after a reply or deletion from duplicating rows.
                list.clear();
                GlideImageHelper.loadImageWithPlaceholder(mContext, bean.head_img, avatar);
                userName.setText(bean.nickname);
                tvTime.setText(bean.create_time);
                // 判断评论是否已删除
                if (bean.is_delete.equals("1")) {
                    // A deleted main comment keeps its header but shows a grey placeholder in
                    // place of the text.
                    comment.setText("该评论已被删除");
                    comment.setTextColor(0xFFCCCCCC);
                } else {
                    comment.setText(bean.comment);
                    comment.setTextColor(0xFF333333);
                }
                tvPinglun.setText(bean.comment_num);
                tvZan.setText(bean.like_num);
                totalNum.setText("共" + bean.comment_num + "条回复");
                // Kept for onLikeResult, which increments this text rather than reading the view
                // back.
                likeCountText = bean.like_num;
                // 根据点赞状态设置不同的图标
                if (bean.is_like == 1) {
                    isLiked = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_zan);
                    tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    isLiked = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_no_zan);
                    tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }
            list.addAll(bean.sec_comment);
            adapter.notifyDataSetChanged();
            // 判断是否还有更多数据
            if (bean.page_num == page) {
                // page_num is the last page. Example: with page_num 3 the more button stays after
                // pages 1 and 2 and is swapped for the no-more tip once page 3 has loaded.
                tvMore.setVisibility(View.GONE);
                tipsNoMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
                tipsNoMore.setVisibility(View.GONE);
            }
        } else {
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public void onLikeResult(int code, String msg, int position) {
        LogHelper.logMessage(msg);
        if (code == 200) {
            // A main-comment like updates only local state, the icon and the count text; no reload
            // is requested.
            if (isPostAction) {
                isLiked = true;
                Drawable drawable = getResources().getDrawable(R.drawable.icon_zan);
                tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                // 更新点赞数（不为万级且不含小数点时递增）
                if (!likeCountText.contains(".") && !likeCountText.contains("万")) {
                    // Counts shown in abbreviated form, containing "万" or a decimal point, are
                    // left unchanged; any other text must be a plain integer for parseInt.
                    likeCountText = "" + (Integer.parseInt(likeCountText) + 1);
                    tvZan.setText(likeCountText);
                }
            } else {
                // position is the adapter index captured at tap time; the row object is changed in
                // place and only that row is redrawn.
                CommentDetailBean.SecondComment item = (CommentDetailBean.SecondComment) adapter.getData().get(position);
                item.is_like = 1;
                // 更新子评论点赞数
                if (!item.like_num.contains("万") && !item.like_num.contains(".")) {
                    item.like_num = "" + (Integer.parseInt(item.like_num) + 1);
                }
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onDeleteResult(int code, String msg) {
        LogHelper.logMessage(msg);
        if (code == 200) {
            // Deleting the main comment closes the screen; deleting a reply reloads from page 1.
            if (isPostAction) {
                finish();
            } else {
                // 重置页码并重新加载评论详情
                page = 1;
                ((CommentDetailPresenter) mPresenter).loadCommentDetail(commentId, page);
            }
        }
    }

    @Override
    public void onRequestError(int code, String msg) {
        LogHelper.logMessage(msg);
    }
}
