/*
 * Renders each comment in the list as a row that can show up to two inline replies, plus a label
 * with the total reply count when there are more than two. convert hands each item to
 * convertComment. That method binds the avatar, name, time and counts, then switches the text and
 * action views between normal and deleted states. Avatars, the menu, the like count, the reply
 * rows and the more label are registered as child-click targets, so the hosting screen handles
 * their taps through the adapter's child-click listener. The Activity passed in is used only to
 * load the liked and not-liked icons.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.InvitationCommentBean;
import com.bellaria.quickplay.ui.widget.CircleImageView;

import java.util.List;

/**
 * 评论回复列表Adapter
 */
public class CommentListAdapter extends BaseQuickAdapter<InvitationCommentBean.Comment, BaseViewHolder> {

    /**
     * Used only to get the like icon drawables; image loading uses the base class's mContext
     * instead.
     */
    private Activity activity;

    public CommentListAdapter(Activity activity, List<InvitationCommentBean.Comment> data) {
        // Every row inflates item_invitation_comment, and the given list becomes the adapter's
        // data.
        super(R.layout.item_invitation_comment, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationCommentBean.Comment item) {
        convertComment(helper, item);
    }

    /**
     * Row views are recycled, so each branch below sets the visibility of both views in a pair,
     * such as content versus deleted marker or the first versus second reply row. It does not rely
     * on whatever state the previous item left behind.
     */
    protected void convertComment(BaseViewHolder holder, InvitationCommentBean.Comment comment) {

        holder.addOnClickListener(R.id.user_avatar);
        CircleImageView avatar = holder.getView(R.id.user_avatar);
        GlideImageHelper.loadImageWithPlaceholder(mContext, comment.head_img, avatar);

        holder.setText(R.id.user_name, comment.nickname);
        holder.setText(R.id.comment_time, comment.create_time);
        holder.setText(R.id.pinglun_num, comment.comment_num);


        // Only the string "1" marks a deletion, and any other value renders as a normal comment.
        // setGone with true shows a view and false hides it. A deleted comment therefore shows
        // only its marker, hiding the content, menu and both counts.
        if (comment.is_delete.equals("1")) {
            holder.setGone(R.id.comment_content, false);
            holder.setGone(R.id.content_delete, true);
            holder.setGone(R.id.more_menu, false);
            holder.setGone(R.id.zan_num, false);
            holder.setGone(R.id.pinglun_num, false);
        } else {
            holder.setGone(R.id.comment_content, true);
            holder.setGone(R.id.content_delete, false);
            holder.setGone(R.id.more_menu, true);
            holder.setText(R.id.comment_content, comment.comment);
            holder.setGone(R.id.zan_num, true);
            holder.setGone(R.id.pinglun_num, true);
        }

        TextView tv_zan = holder.getView(R.id.zan_num);
        tv_zan.setText(comment.like_num);

        //为点击“…”“点赞” 设置监听
        holder.addOnClickListener(R.id.more_menu);
        // The like count is registered as a click target on every bind, even while it is hidden
        // for a deleted comment.
        holder.addOnClickListener(R.id.zan_num);

        //点赞数设置图标
        if (comment.is_like == 1) { //有点赞
            // An is_like of exactly 1 picks the filled icon; any other value gets the empty one.
            // Either icon is drawn to the left of the count text.
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_zan);
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_no_zan);
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }


        //评论层叠数据解析
        if (comment.children == null || comment.children.size() == 0) {
            //没有层叠评论
            holder.setGone(R.id.comment_children, false);
        } else {
            //有层叠评论，但是只有一条
            if (comment.children.size() == 1) {
                // With a single reply the block is shown but the second row is hidden, so a
                // recycled row cannot keep showing an older second reply.
                holder.setGone(R.id.comment_children, true);
                holder.setGone(R.id.children_2, false);
                holder.addOnClickListener(R.id.children_1);
                holder.addOnClickListener(R.id.user_avatar_1);
                CircleImageView avatar1 = holder.getView(R.id.user_avatar_1);
                GlideImageHelper.loadImageWithPlaceholder(mContext,comment.children.get(0).head_img,avatar1);
                String other_user_name = comment.children.get(0).nickname;
                String nameStr = other_user_name;
                // Names longer than six characters are cut to their first five plus "...". For
                // example, "abcdefgh" becomes "abcde...", while a six-character name is left as it
                // is.
                if (nameStr.length() > 6) {
                    nameStr = nameStr.substring(0, 5) + "...";
                }
                // The reply's lastname goes into the parent-name slot beside the reply author's
                // nickname.
                String user_name = comment.children.get(0).lastname;
                String nameStr2 = user_name;
                if (nameStr2.length() > 6) {
                    nameStr2 = nameStr2.substring(0, 5) + "...";
                }
                holder.setText(R.id.comment_children_user_name, nameStr);
                holder.setText(R.id.comment_parent_user_name, nameStr2);

                //层叠评论
                if (comment.children.get(0).is_delete.equals("1")) {
                    holder.setGone(R.id.children1_content, false);
                    holder.setGone(R.id.content_delete1, true);
                } else {
                    holder.setGone(R.id.children1_content, true);
                    holder.setGone(R.id.content_delete1, false);
                    holder.setText(R.id.children1_content, comment.children.get(0).comment);
                }

            } else {
                //有两条层叠评论
                holder.setGone(R.id.comment_children, true);
                // With two or more replies, only the first two are filled in; any further replies
                // are reached through the more label handled below.
                holder.setGone(R.id.children_2, true);
                holder.addOnClickListener(R.id.children_1);
                holder.addOnClickListener(R.id.children_2);
                holder.addOnClickListener(R.id.user_avatar_1);
                holder.addOnClickListener(R.id.user_avatar_2);

                String other_user_name = comment.children.get(0).nickname;
                String nameStr = other_user_name;
                if (nameStr.length() > 6) {
                    nameStr = nameStr.substring(0, 5) + "...";
                }
                String user_name = comment.children.get(0).lastname;
                String nameStr2 = user_name;
                if (nameStr2.length() > 6) {
                    nameStr2 = nameStr2.substring(0, 5) + "...";
                }
                CircleImageView avatar1 = holder.getView(R.id.user_avatar_1);
                GlideImageHelper.loadImageWithPlaceholder(mContext,comment.children.get(0).head_img,avatar1);

                holder.setText(R.id.comment_children_user_name, nameStr);
                holder.setText(R.id.comment_parent_user_name, nameStr2);

                holder.setText(R.id.children1_content, comment.children.get(0).comment);

                String other_user_name2 = comment.children.get(1).nickname;
                String nameStr3 = other_user_name2;
                if (nameStr3.length() > 6) {
                    nameStr3 = nameStr3.substring(0, 5) + "...";
                }
                String user_name2 = comment.children.get(1).lastname;
                String nameStr4 = user_name2;
                if (nameStr4.length() > 6) {
                    nameStr4 = nameStr4.substring(0, 5) + "...";
                }
                CircleImageView avatar2 = holder.getView(R.id.user_avatar_2);
                GlideImageHelper.loadImageWithPlaceholder(mContext,comment.children.get(1).head_img,avatar2);

                holder.setText(R.id.comment_children_user_name2, nameStr3);
                holder.setText(R.id.comment_parent_user_name2, nameStr4);
                holder.setText(R.id.children2_content, comment.children.get(1).comment);

                //层叠评论
                if (comment.children.get(0).is_delete.equals("1")) {
                    // This overrides the content that was just set for the first reply whenever
                    // that reply is marked deleted.
                    holder.setGone(R.id.children1_content, false);
                    holder.setGone(R.id.content_delete1, true);
                } else {
                    holder.setGone(R.id.children1_content, true);
                    holder.setGone(R.id.content_delete1, false);
                    holder.setText(R.id.children1_content, comment.children.get(0).comment);
                }

                //层叠评论
                if (comment.children.get(1).is_delete.equals("1")) {
                    holder.setGone(R.id.children2_content, false);
                    holder.setGone(R.id.content_delete2, true);
                } else {
                    holder.setGone(R.id.children2_content, true);
                    holder.setGone(R.id.content_delete2, false);
                    holder.setText(R.id.children2_content, comment.children.get(1).comment);
                }

            }
        }

        //查看更多回复
        if (comment.children == null || comment.children.size() <= 2) {
            // The label appears only when there are more than two replies. For example, five
            // replies show "全部5条回复", and the label is registered for clicks.
            holder.setGone(R.id.more_comment, false);
        } else {
            holder.setGone(R.id.more_comment, true);
            holder.setText(R.id.more_comment, "全部" + comment.children.size() + "条回复");
            holder.addOnClickListener(R.id.more_comment);
        }
    }



}
