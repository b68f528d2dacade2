/*
 * Shows one post in full, with its body, author, linked game, counters and a paged comment list,
 * and lets the user like, comment, reply, report or delete. initView reads the post id from the
 * intent and asks the presenter for the post detail and the first page of comments. The presenter
 * answers through the show* callbacks, which fill the views and keep local state such as the like
 * count and the liked flag. The fields menuType, menuTargetId and canReport are written when a
 * popup menu is opened and read when its single item is tapped. After a comment is posted or
 * deleted, pageNum is reset to 1 and the comments are reloaded.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.InvitationCommentBean;
import com.bellaria.quickplay.bean.InvitationDetailBean;
import com.bellaria.quickplay.bean.InvitationGameBean;
import com.bellaria.quickplay.event.RefreshCircleEvent;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.discover.gamecircle.dialog.AddCommentDialog;
import com.bellaria.quickplay.ui.discover.gamecircle.commentdetail.CommentDetailActivity;
import com.bellaria.quickplay.ui.me.personal.PersonalActivity;
import com.bellaria.quickplay.ui.popup.CustomPopup;
import com.bellaria.quickplay.ui.texteditor.RichTextView;
import com.bellaria.quickplay.ui.widget.CircleImageView;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.HtmlParser;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view half of InvitationDetailContract and as the item listener for its own
 * CustomPopup; every presenter call casts the inherited mPresenter to InvitationDetailPresenter.
 */
public class InvitationDetailActivity extends BaseActivity implements CustomPopup.OnItemClickListener, InvitationDetailContract.View {

    @BindView(R.id.richTextView)
    RichTextView richTextView;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.invitation_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.invitation_user_name)
    TextView userName;
    @BindView(R.id.invitation_time)
    TextView createTime;
    @BindView(R.id.invitation_title)
    TextView invitationTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_home_more)
    ImageView ivMore;
    @BindView(R.id.pinglun_num)
    TextView pinglunNum;
    @BindView(R.id.game_layout)
    ConstraintLayout gameLayout;
    @BindView(R.id.invitation_tag)
    TextView invitationTag;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.invitation_zan)
    TextView tvZan;
    @BindView(R.id.invitation_pinglun)
    TextView tvPinlun;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.game_about)
    TextView gameAbout;
    @BindView(R.id.tips_no_comment)
    TextView tipsNoComment;

    /**
     * Page index passed to loadComments; every reload in this class resets it to 1, which makes
     * showComments replace the list instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * The same list instance is handed to the adapter, so changes to it must be followed by a
     * notify call on commentAdapter.
     */
    private List<InvitationCommentBean.Comment> comments;
    private CommentListAdapter commentAdapter;
    private String invitationId;
    private String gameId;
    /**
     * True when the post detail's rep_del is 1; it is copied into canReport only when the post's
     * own menu is opened.
     */
    private boolean postReportable;
    private String authorAccount;
    /**
     * Set from like_status in each comment response; while true, tapping the post's like button
     * only logs a message and sends no request.
     */
    private boolean isLiked;
    /**
     * Raw like count string from the server; it starts as "0" so showPraiseResult has a number to
     * parse even before any comment response arrives.
     */
    private String likeCount = "0";
    private String menuType;
    //  这个是删除用的menutype 1 删除帖子   2 删除评论   但是帖子的 menutypeID 是自己的
    private String menuTargetId;
    private boolean canReport;
    /**
     * Top-level comment dialog, created once with parent id "0" and reused with its input cleared;
     * reply dialogs are instead built anew for each target.
     */
    private AddCommentDialog commentDialog;
    private AddCommentDialog replyDialog;
    /**
     * Most recent popup; showDownPop refuses to open another while this one is showing.
     */
    private CustomPopup popupHelper;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_invitation_detail;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Delegates to createPresenter so that a subclass can supply a different presenter by
        // overriding that method.
        return createPresenter();
    }

    /**
     * Stores the id under "invitation_id", the same key initView reads back.
     */
    public static void start(Activity activity, String invitationId) {
        Intent intent = new Intent();
        intent.setClass(activity, InvitationDetailActivity.class);
        intent.putExtra("invitation_id", invitationId);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvTitle.setText("帖子详情");
        ivMore.setImageResource(R.drawable.icon_more_menu);
        // The id must be read before the two load calls at the end of this method, which both use
        // it.
        invitationId = getIntent().getExtras().getString("invitation_id");

        comments = new ArrayList<>();
        commentAdapter = new CommentListAdapter(mContext, comments);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(commentAdapter);
        // With nested scrolling off, the comment list scrolls together with the surrounding
        // NestedScrollView rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);

        // Tapping a comment row opens a reply dialog aimed at that comment's id and nickname; a
        // successful send goes to publishListener, which reloads page 1.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvitationCommentBean.Comment comment = (InvitationCommentBean.Comment) adapter.getData().get(position);
                if (comment == null) {
                    return;
                }
                replyDialog = new AddCommentDialog(mContext, invitationId, comment.id, comment.nickname, publishListener);
                replyDialog.show();
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InvitationCommentBean.Comment comment = (InvitationCommentBean.Comment) adapter.getData().get(position);
                // Comment like button: a comment with is_like 1 only logs a message; otherwise
                // praiseComment is sent with the row position so showCommentPraiseResult can
                // update that same row.
                if (view.getId() == R.id.zan_num) {
                    if (UserPrefs.isLoggedIn()) {
                        if (comment.is_like == 1) {
                            LogHelper.logMessage("您已点赞");
                        } else {
                            ((InvitationDetailPresenter) mPresenter).praiseComment(comment.id, position);
                        }
                    } else {
                        LogHelper.logMessage("请先登录");
                        toBaseLogin(null);
                    }
                } else if (view.getId() == R.id.more_comment) {
                    if (view.getId() == R.id.more_comment) {
                       CommentDetailActivity.start(mContext,comment.id,invitationId);
                    }
                } else if (view.getId() == R.id.more_menu) {
                    // Menu type "2" targets a comment. menuTargetId holds the comment id, and
                    // rep_del 1 sets canReport.
                    menuType = "2";
                    menuTargetId = comment.id;
                    if (comment.rep_del == 1) {
                        canReport = true;
                    } else {
                        canReport = false;
                    }
                    showDownPop(view);
                } else if (view.getId() == R.id.user_avatar) {
                    PersonalActivity.start(mContext, comment.account);
                } else if (view.getId() == R.id.children_1) {
                    // children_1 and children_2 are the first and second child replies shown under
                    // a comment, so they use children indexes 0 and 1 for replies and for the
                    // avatars below.
                    replyDialog = new AddCommentDialog(mContext, invitationId, comment.children.get(0).id, comment.children.get(0).nickname, publishListener);
                    replyDialog.show();
                } else if (view.getId() == R.id.children_2) {
                    replyDialog = new AddCommentDialog(mContext, invitationId, comment.children.get(1).id, comment.children.get(1).nickname, publishListener);
                    replyDialog.show();
                } else if (view.getId() == R.id.user_avatar_1) {
                    PersonalActivity.start(mContext, comment.children.get(0).account);
                } else if (view.getId() == R.id.user_avatar_2) {
                    PersonalActivity.start(mContext, comment.children.get(1).account);
                }
            }
        });

        richTextView.setOnRtImageClickListener(new RichTextView.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(String source, ArrayList<String> imgUrlList, ImageView view) {
                // Finds the index of the tapped image in the list so the preview opens on it; for
                // list [a, b, c] and source b the index is 1, and a source not found in the list
                // leaves it at 0.
                if (imgUrlList == null || imgUrlList.size() == 0) return;
                int position = 0;
                for (int i = 0; i < imgUrlList.size(); i++) {
                    if (source.equals(imgUrlList.get(i))) {
                        position = i;
                        break;
                    }
                }
                ImagePreview.getInstance().setContext(InvitationDetailActivity.this).setIndex(position).setImageList(imgUrlList).start();
            }
        });

        richTextView.setOnGameClickListener(new RichTextView.OnGameClickListener() {
            @Override
            public void onGameClick(String gameId) {
                GameDetailActivity.start(mContext, gameId);
            }
        });
        // The decorView field must be set before the listener runs, since onGlobalLayout reads it.
        decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        ((InvitationDetailPresenter) mPresenter).loadInvitationDetail(invitationId);
        ((InvitationDetailPresenter) mPresenter).loadComments(invitationId, pageNum);
    }

    protected InvitationDetailPresenter createPresenter() {
        return new InvitationDetailPresenter();
    }

    @OnClick(R.id.iv_back)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.iv_home_more)
    protected void onMore(View view) {
        // Menu type "1" targets the post itself. canReport comes from the post detail's rep_del.
        canReport = postReportable;
        menuType = "1";
        menuTargetId = invitationId;
        showDownPop(ivMore);
    }

    @OnClick(R.id.invitation_user_layout)
    protected void onUser(View view) {
        PersonalActivity.start(mContext, authorAccount);
    }

    @OnClick(R.id.game_layout)
    protected void onGameDetail(View view) {
        GameDetailActivity.start(mContext, gameId);
    }

    @OnClick(R.id.edit_layout)
    protected void addComment(View view) {
        if (TextUtils.isEmpty(UserPrefs.getUserToken())) {
            LogHelper.logMessage("请先登录");
            toBaseLogin(null);
            return;
        }
        if (commentDialog == null) {
            commentDialog = new AddCommentDialog(mContext, invitationId, "0", "", publishListener);
        } else {
            commentDialog.clearInput();
        }
        commentDialog.show();
    }

    @OnClick(R.id.invitation_zan)
    protected void onZan(View view) {
        if (UserPrefs.isLoggedIn()) {
            if (isLiked) {
                LogHelper.logMessage("您已点赞");
            } else {
                ((InvitationDetailPresenter) mPresenter).praiseInvitation(invitationId);
            }
        } else {
            LogHelper.logMessage("请先登录");
            toBaseLogin(null);
        }
    }

    @OnClick(R.id.invitation_pinglun)
    protected void pinglun(View view) {
        // Scrolls the page to the divider's y offset, which is measured within the divider's
        // parent.
        scrollView.smoothScrollTo(0, (int) underline.getY());
    }

    /**
     * Called by CustomPopup for the inflated popup layout; the one text item is labelled for
     * reporting or deleting from canReport, and its click dismisses the popup and requires login
     * before acting.
     */
    @Override
    public void onItemClick2(View item, int position) {
        TextView deleteText = item.findViewById(R.id.text_menu);
        if (canReport) {
            deleteText.setText("举报");
        } else {
            deleteText.setText("删除");
        }
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
                if (!UserPrefs.isLoggedIn()) {
                    LogHelper.logMessage("请先登录");
                    toBaseLogin(null);
                    return;
                }
                // The choice between reporting and deleting depends only on canReport as set when
                // the menu was opened.
                if (canReport) {
                    ((InvitationDetailPresenter) mPresenter).reportPost(menuTargetId, menuType);
                } else {
                    // Menu type "1" deletes the whole post; "2" deletes the comment held in
                    // menuTargetId from this post.
                    if (menuType.equals("1")) {
                        ((InvitationDetailPresenter) mPresenter).deletePost(invitationId);
                    } else if (menuType.equals("2")) {
                        ((InvitationDetailPresenter) mPresenter).deleteComment(invitationId, menuTargetId);
                    }
                }
            }
        });
    }

    public void showDownPop(View view) {
        if (popupHelper != null && popupHelper.isShowing()) {
            return;
        }
        // A fresh popup is built on each opening from popup_delete, sized 140 by 100, and dropped
        // below the anchor with a horizontal offset of -60.
        popupHelper = new CustomPopup.Builder(this)
                .setLayoutResId(R.layout.popup_delete)
                .setSize(140, 100)
                .setAnimationStyle(R.style.AnimDown)
                .setOnItemClickListener(this)
                .setFocusable(true)
                .build();
        popupHelper.showAsDropDown(view, -60, 0);
    }

    private View decorView;
    /**
     * Treats the gap between the root height and the bottom of the visible frame as the keyboard
     * height. With a root of 2000 and a visible bottom of 1900 the gap is 100, not above 500, so
     * the keyboard counts as closed and open comment dialogs are hidden; a bottom of 1200 gives
     * 800 and nothing happens.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = decorView.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;
            if (keypadHeight <= screenHeight / 4) {
                //键盘收起时隐藏评论弹窗
                if (commentDialog != null && commentDialog.isShowing()) {
                    commentDialog.hide();
                }
                if (replyDialog != null && replyDialog.isShowing()) {
                    replyDialog.hide();
                }
            }
        }
    };

    @Override
    public void showDetail(int code, String msg, InvitationDetailBean data) {
        // On any code other than 200 the message is logged and the screen closes, so nothing is
        // shown with partial data.
        if (code == 200) {
            if (data == null) return;
            authorAccount = data.account;
            postReportable = (data.rep_del == 1);
            // An empty game_id or "1" is treated as no linked game, and the game card is hidden.
            if (TextUtils.isEmpty(data.game_id) || data.game_id.equals("1")) {
                gameId = "";
                gameLayout.setVisibility(View.GONE);
            } else {
                gameId = data.game_id;
                GlideImageHelper.loadImageWithTransform(mContext, data.icon, 4, gameIcon, false, false, false, false);
                gameName.setText(data.relation_game_name);
                // For example type "RPG", score "8.5" and 1200 players this reads "RPG | 8.5分
                // 1200人在玩".
                gameAbout.setText(data.game_type_name + " | " + data.game_score + "分  " + data.dow_num + "人在玩");
            }

            GlideImageHelper.loadImageWithPlaceholder(mContext, data.head_img, userAvatar);
            userName.setText(data.nickname);
            createTime.setText(data.create_time);
            if (TextUtils.isEmpty(data.status)) {
                invitationTag.setVisibility(View.GONE);
                invitationTitle.setPadding(0, 0, 0, 0);
            } else {
                invitationTag.setVisibility(View.VISIBLE);
                invitationTag.setText(data.status);

                // The left padding gives the title room at its start for the tag: measured tag
                // text width plus the tag's start and end padding plus 10, so a width of 60 with
                // paddings of 8 and 8 gives 86.
                int padding = (int) invitationTag.getPaint().measureText(data.status) + invitationTag.getPaddingStart() + invitationTag.getPaddingEnd() + 10;
                invitationTitle.setPadding(padding, 0, 0, 0);
            }
            invitationTitle.setText(data.title);
            renderContent(data.content);
        } else {
            LogHelper.logMessage(msg);
            finish();
        }
    }

    @Override
    public void showComments(int code, String msg, InvitationCommentBean data) {
        // Page 1 clears the list and shows the empty tip when the list is null or empty; any
        // page's list is then appended. The post's counters and like state are refreshed from
        // AllpostNum on every successful response.
        if (code == 200) {
            if (pageNum == 1) {
                comments.clear();
                if (data.list == null || data.list.size() == 0){
                    tipsNoComment.setVisibility(View.VISIBLE);
                }else {
                    tipsNoComment.setVisibility(View.GONE);
                }
            }
            if (data.list != null) {
                comments.addAll(data.list);
                commentAdapter.notifyDataSetChanged();
            }

            likeCount = data.AllpostNum.like_num;
            pinglunNum.setText("全部评论（" + data.AllpostNum.comment_num + "）");
            tvZan.setText(data.AllpostNum.like_num);
            tvPinlun.setText(data.AllpostNum.comment_num);

            // Only like_status 2 counts as not liked; any other value sets the liked icon and
            // flag.
            if (data.AllpostNum.like_status == 2) {
                isLiked = false;
                Drawable topDrawable = getResources().getDrawable(R.drawable.icon_no_zan);
                tvZan.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            } else {
                isLiked = true;
                Drawable topDrawable = getResources().getDrawable(R.drawable.icon_zan);
                tvZan.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            }
        } else {
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public void showPraiseResult(int code, String message) {
        if (code == 200) {
            Drawable topDrawable = getResources().getDrawable(R.drawable.icon_zan);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            // The count is increased only when it is a plain number, so "12" becomes "13", while
            // formatted values containing "w", "万", "+" or "9999" are left as they are.
            if (!likeCount.contains("w") && !likeCount.contains("万") && !likeCount.contains("+") && !likeCount.contains("9999")) {
                int num = Integer.parseInt(likeCount);
                num += 1;
                tvZan.setText("" + num);
            }
        }
        LogHelper.logMessage(message);
    }

    @Override
    public void showCommentPraiseResult(int code, String message, int position) {
        //更新本地数据
        if (code == 200) {
            // The row is marked liked and its count raised by one unless it contains "万" or "."
            // (so "7" becomes "8" but "1.2万" stays); notifyItemChanged then redraws only that row.
            InvitationCommentBean.Comment comment = (InvitationCommentBean.Comment) commentAdapter.getData().get(position);
            comment.is_like = 1;
            if (!comment.like_num.contains("万") && !comment.like_num.contains(".")) {
                int num = Integer.parseInt(comment.like_num);
                num += 1;
                comment.like_num = "" + num;
            }
            commentAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showReportResult(int code, String message) {
        LogHelper.logMessage(message);
    }

    @Override
    public void showDeletePostResult(int code, String message) {
        LogHelper.logMessage(message);
        if (code == 200) {
            // RefreshCircleEvent(true) is posted on the default EventBus before this screen
            // finishes, so subscribers can update any list that still shows the deleted post.
            EventBus.getDefault().post(new RefreshCircleEvent(true));
            finish();
        }
    }

    @Override
    public void showDeleteCommentResult(int code, String message) {
        LogHelper.logMessage(message);
        if (code == 200) {
            // Going back to page 1 makes showComments clear and rebuild the list without the
            // deleted comment.
            pageNum = 1;
            ((InvitationDetailPresenter) mPresenter).loadComments(invitationId, pageNum);
        }
    }

    /**
     * Shared by the top-level comment dialog and every reply dialog; a successful post reloads
     * page 1.
     */
    private AddCommentDialog.OnCommentSentListener publishListener = new AddCommentDialog.OnCommentSentListener() {
        @Override
        public void onCommentPosted(int result) {
            LogHelper.logMessage("发布成功");
            pageNum = 1;
            ((InvitationDetailPresenter) mPresenter).loadComments(invitationId, pageNum);
        }
    };

    /**
     * The body HTML is split by HtmlParser.splitContent and each piece is emitted in order. No
     * scheduler is given, so the work runs on the calling thread during subscribe. Each piece is
     * appended at richTextView.getLastIndex(), which keeps the original order. If splitting
     * throws, the error reaches onError, which ignores it, and no body is shown.
     */
    private void renderContent(String content) {
        if (TextUtils.isEmpty(content)) return;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    List<String> contentList = HtmlParser.splitContent(content);
                    for (int i = 0; i < contentList.size(); i++) {
                        emitter.onNext(contentList.get(i));
                    }
                    emitter.onComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object value) {
                String item = (String) value;

                showItem(item);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

            public void showItem(String item) {
                // A piece with an img tag and src is inserted as an image, a piece wrapped in div
                // tags is read as JSON into an InvitationGameBean and inserted as a game card, and
                // any other piece is inserted as text.
                if (item.contains("<img") && item.contains("src=")) {
                    String imgUrl = HtmlParser.getImageSrc(item);
                    richTextView.insertImage(richTextView.getLastIndex(), imgUrl);
                } else if (item.contains("<div>") && item.contains("</div>")) {
                    String gameItem = HtmlParser.getDivContent(item);
                    Gson gson = new Gson();
                    InvitationGameBean invitationGameBean = gson.fromJson(gameItem, InvitationGameBean.class);
                    richTextView.insertGame(richTextView.getLastIndex(), invitationGameBean);
                } else {
                    richTextView.insertText(richTextView.getLastIndex(), (CharSequence) item);
                }
            }
        });
    }
}
