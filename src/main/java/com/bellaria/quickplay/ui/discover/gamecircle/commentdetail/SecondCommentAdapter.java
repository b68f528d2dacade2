/*
 * Binds each reply row of the comment detail list: avatar, shortened names, either the text or a
 * deleted marker, time and like state. It registers the avatar, like and more-menu ids as child
 * click sources, which the activity handles in its child click listener.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.commentdetail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.CommentDetailBean;
import com.bellaria.quickplay.ui.widget.CircleImageView;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.List;

public class SecondCommentAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items are held untyped, so the list must contain only SecondComment objects or this cast
        // throws.
        bindItem(baseViewHolder, (CommentDetailBean.SecondComment) o);
    }

    public SecondCommentAdapter(List data) {
        super(R.layout.item_second_comment, data);
    }

    protected void bindItem(BaseViewHolder helper, CommentDetailBean.SecondComment item) {
        helper.addOnClickListener(R.id.second_user_avatar);

        CircleImageView avatarView = helper.getView(R.id.second_user_avatar);
        GlideImageHelper.loadImageWithPlaceholder(mContext, item.head_img, avatarView);

        String nickname = item.nickname;
        String lastName = item.lastname;

        // Names longer than 7 characters keep their first 6 plus "...": "abcdefgh" becomes
        // "abcdef...", while a 7-character name is shown whole.
        if (nickname.length() > 7) {
            nickname = nickname.substring(0, 6) + "...";
        }
        if (lastName.length() > 7) {
            lastName = lastName.substring(0, 6) + "...";
        }

        // 设置用户名
        helper.setText(R.id.second_user_name, nickname);
        helper.setText(R.id.first_user_name, lastName);

        // 处理评论内容、时间
        TextView tvComment = helper.getView(R.id.comment_content);
        TextView tvDelete = helper.getView(R.id.content_delete);
        // Rows are reused, so both branches set every visibility; a deleted reply hides its text
        // and its more menu, leaving no report or delete option.
        if (item.is_delete.equals("1")) {
            tvComment.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.second_more_menu, false);
        } else {
            tvComment.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            helper.setVisible(R.id.second_more_menu, true);

            // 设置评论内容
            tvComment.setText(item.comment);
        }

        helper.setText(R.id.time, item.create_time);

        helper.addOnClickListener(R.id.zan);
        helper.addOnClickListener(R.id.second_more_menu);

        // 设置评论点赞数和图标
        TextView tvZan = helper.getView(R.id.zan);
        tvZan.setText(item.like_num);
        // The icon sits on the left and follows is_like; the activity sets is_like to 1 and
        // redraws the row after a successful like.
        if (item.is_like == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_zan);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_no_zan);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
