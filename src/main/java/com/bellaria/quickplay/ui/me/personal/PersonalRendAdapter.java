/*
 * Binds the personal rend list, whose items carry a numeric type that picks a layout: 1 to 3 use
 * item_rend_collection, 4 item_rend_post with up to three images, and 5 to 7 item_rend_comment.
 * Each item first has its delete button shown or hidden by the flag given at construction, and the
 * button is registered for child clicks only when shown; the fragment turns those clicks into a
 * delete dialog. The type switch then fills text, avatar and images. Rows are recycled, so each
 * branch sets visibility both ways instead of relying on layout defaults.
 */
package com.bellaria.quickplay.ui.me.personal;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.MyRendBean;
import com.bellaria.quickplay.ui.widget.CircleImageView;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.WindowUtils;

import java.util.List;

public class PersonalRendAdapter extends BaseMultiItemQuickAdapter<MyRendBean, BaseViewHolder> {

    /**
     * Fixed at construction. When true, item_del is shown and registered as a clickable child;
     * when false, it is hidden.
     */
    private boolean showDelete;

    public PersonalRendAdapter(List<MyRendBean> data, boolean showDelete) {
        super(data);
        this.showDelete = showDelete;
        // Each type maps to one of three layouts, so types 1 to 3 and types 5 to 7 share layouts
        // and differ only in the binding below.
        addItemType(1, R.layout.item_rend_collection);
        addItemType(2, R.layout.item_rend_collection);
        addItemType(3, R.layout.item_rend_collection);
        addItemType(4, R.layout.item_rend_post);
        addItemType(5, R.layout.item_rend_comment);
        addItemType(6, R.layout.item_rend_comment);
        addItemType(7, R.layout.item_rend_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRendBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyRendBean item) {
        // setVisible(false) makes the button invisible but keeps its space. setGone differs: its
        // flag means shown (true) or removed (false).
        if (showDelete) {
            helper.setVisible(R.id.item_del, true);
            helper.addOnClickListener(R.id.item_del);
        } else {
            helper.setVisible(R.id.item_del, false);
        }
        // The holder's view type is the type the row was created for, which is this item's type.
        switch (helper.getItemViewType()) {
            case 1: {
                CircleImageView headerCIV = helper.getView(R.id.item_avatar);
                GlideImageHelper.loadImageWithPlaceholder(mContext, item.head_img, headerCIV);
                helper.setText(R.id.item_title, item.type_desc);
                helper.setText(R.id.item_time, item.str_time);
                // Type 1 shows the content line with item.comment. Types 2 and 3 remove it, so a
                // recycled row never keeps an old comment.
                helper.setGone(R.id.tv_game_content, true);
                helper.setText(R.id.tv_game_content, item.comment);
                ImageView gameIconIV = helper.getView(R.id.item_game_icon);
                GlideImageHelper.loadImageWithTransform(mContext, item.icon, 2, gameIconIV,
                        false, false, false, false);
                helper.setText(R.id.item_game_name, item.game_name);
                helper.setText(R.id.item_game_des, item.features);
                break;
            }
            case 2: {
                CircleImageView headerCIV = helper.getView(R.id.item_avatar);
                GlideImageHelper.loadImageWithPlaceholder(mContext, item.head_img, headerCIV);
                helper.setText(R.id.item_title, item.type_desc);
                helper.setText(R.id.item_time, item.str_time);
                helper.setGone(R.id.tv_game_content, false);
                ImageView gameIconIV = helper.getView(R.id.item_game_icon);
                GlideImageHelper.loadImageWithTransform(mContext, item.icon, 2, gameIconIV,
                        false, false, false, false);
                helper.setText(R.id.item_game_name, item.game_name);
                helper.setText(R.id.item_game_des, item.features);
                break;
            }
            case 3: {
                CircleImageView headerCIV = helper.getView(R.id.item_avatar);
                GlideImageHelper.loadImageWithPlaceholder(mContext, item.head_img, headerCIV);
                helper.setText(R.id.item_title, item.type_desc);
                helper.setText(R.id.item_time, item.str_time);
                helper.setGone(R.id.tv_game_content, false);
                ImageView gameIconIV = helper.getView(R.id.item_game_icon);
                GlideImageHelper.loadImageWithTransform(mContext, item.icon, 2, gameIconIV,
                        false, false, false, false);
                helper.setText(R.id.item_game_name, item.game_name);
                helper.setText(R.id.item_game_des, item.features);
                break;
            }
            case 4: {
                CircleImageView headerCIV = helper.getView(R.id.item_avatar);
                GlideImageHelper.loadImageWithPlaceholder(mContext, item.head_img, headerCIV);
                helper.setText(R.id.item_title, item.type_desc);
                helper.setText(R.id.item_time, item.str_time);
                helper.setText(R.id.item_post_title, item.title);
                ImageView iv = helper.getView(R.id.invitation_big_img);
                // Images are laid out by count. None removes both the big image and the grid; one
                // uses the big image; two fill the first two grid cells; three or more fill all
                // three cells, and any image past the third is not shown.
                if (item.img_list == null || item.img_list.length == 0) {
                    iv.setVisibility(View.GONE);
                    helper.setGone(R.id.invitation_img_list, false);
                } else {
                    if (item.img_list.length == 1) {
                        iv.setVisibility(View.VISIBLE);
                        helper.setGone(R.id.invitation_img_list, false);
                        ViewGroup.LayoutParams params = iv.getLayoutParams();
                        // The big image spans 345/375 of the screen width with a 345:173 aspect.
                        // On a 1080 px screen, 1080*345/375 = 993 and 993*173/345 = 497 after
                        // integer division. Multiplying before dividing keeps the rounding loss
                        // under one pixel per step.
                        int width = WindowUtils.getScreenWidth() * 345 / 375;
                        int height = width * 173 / 345;
                        params.width = width;
                        params.height = height;
                        iv.setLayoutParams(params);
                        GlideImageHelper.loadImageWithCustomTransform(mContext, item.img_list[0], 4, iv);
                    } else if (item.img_list.length == 2) {
                        iv.setVisibility(View.GONE);
                        helper.setGone(R.id.invitation_img_list, true);
                        ImageView iv1 = helper.getView(R.id.invitation_img_1);
                        ImageView iv2 = helper.getView(R.id.invitation_img_2);
                        ImageView iv3 = helper.getView(R.id.invitation_img_3);
                        // INVISIBLE rather than GONE, so the third cell keeps its slot in the row
                        // while showing nothing.
                        iv3.setVisibility(View.INVISIBLE);
                        // Each cell is a square 108/375 of the screen width; on a 1080 px screen
                        // that is 1080*108/375 = 311 px.
                        int width = WindowUtils.getScreenWidth() * 108 / 375;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                        iv1.setLayoutParams(params);
                        iv2.setLayoutParams(params);
                        iv1.requestLayout();
                        iv2.requestLayout();
                        GlideImageHelper.loadImageWithTransform(mContext, item.img_list[0], 4, iv1,
                                false, false, false, false);
                        GlideImageHelper.loadImageWithTransform(mContext, item.img_list[1], 4, iv2,
                                false, false, false, false);
                    } else {
                        iv.setVisibility(View.GONE);
                        helper.setGone(R.id.invitation_img_list, true);
                        ImageView iv1 = helper.getView(R.id.invitation_img_1);
                        ImageView iv2 = helper.getView(R.id.invitation_img_2);
                        ImageView iv3 = helper.getView(R.id.invitation_img_3);
                        // Made visible again, because this holder may last have shown a two-image
                        // post.
                        iv3.setVisibility(View.VISIBLE);
                        int width = WindowUtils.getScreenWidth() * 108 / 375;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                        iv1.setLayoutParams(params);
                        iv2.setLayoutParams(params);
                        iv3.setLayoutParams(params);
                        iv1.requestLayout();
                        iv2.requestLayout();
                        iv3.requestLayout();
                        GlideImageHelper.loadImageWithTransform(mContext, item.img_list[0], 4, iv1,
                                false, false, false, false);
                        GlideImageHelper.loadImageWithTransform(mContext, item.img_list[1], 4, iv2,
                                false, false, false, false);
                        GlideImageHelper.loadImageWithTransform(mContext, item.img_list[2], 4, iv3,
                                false, false, false, false);
                    }
                }
                break;
            }
            case 5:{
                CircleImageView headerCIV = helper.getView(R.id.item_avatar);
                GlideImageHelper.loadImageWithPlaceholder(mContext, item.head_img, headerCIV);
                helper.setText(R.id.item_title, item.type_desc);
                helper.setText(R.id.item_time, item.str_time);
                // Type 5 shows the content line with comment, type 6 removes it, and type 7 shows
                // reply_comment in the same view.
                helper.setGone(R.id.tv_invitation_content, true);
                helper.setText(R.id.tv_invitation_content, item.comment);
                // Html.fromHtml renders post_name in grey #666666, followed by post_title in the
                // default text color, inside one TextView.
                helper.setText(R.id.item_invitation_title, Html.fromHtml("<font color=\"#666666\">" + item.post_name+"</font>"+item.post_title));
                break;
            }
            case 6:{
                CircleImageView headerCIV = helper.getView(R.id.item_avatar);
                GlideImageHelper.loadImageWithPlaceholder(mContext, item.head_img, headerCIV);
                helper.setText(R.id.item_title, item.type_desc);
                helper.setText(R.id.item_time, item.str_time);
                helper.setGone(R.id.tv_invitation_content, false);
                helper.setText(R.id.item_invitation_title, Html.fromHtml("<font color=\"#666666\">" + item.post_name+"</font>"+item.post_title));
                break;
            }
            case 7:{
                CircleImageView headerCIV = helper.getView(R.id.item_avatar);
                GlideImageHelper.loadImageWithPlaceholder(mContext, item.head_img, headerCIV);
                helper.setText(R.id.item_title, item.type_desc);
                helper.setText(R.id.item_time, item.str_time);
                helper.setGone(R.id.tv_invitation_content, true);
                helper.setText(R.id.tv_invitation_content, item.reply_comment);
                helper.setText(R.id.item_invitation_title, Html.fromHtml("<font color=\"#666666\">" + item.post_name+"</font>"+item.post_title));
                break;
            }

        }
    }

}
