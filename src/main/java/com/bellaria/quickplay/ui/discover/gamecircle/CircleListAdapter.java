/*
 * Binds one circle post per list row: author avatar and name, a labeled title, an optional
 * abstract, an image block chosen by how many image URLs the post has, its game tag, its read
 * count and its like count with a liked or not-liked icon. Because rows are recycled, every
 * optional view is set to visible or hidden on each bind. Taps on the avatar and on the like view
 * are registered as child clicks, and the hosting list screen handles them.
 */
package com.bellaria.quickplay.ui.discover.gamecircle;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.WindowUtils;
import com.bellaria.quickplay.bean.CircleListBean;
import com.bellaria.quickplay.ui.widget.CircleImageView;
import com.bellaria.quickplay.ui.widget.powertext.LabelTextView;

import java.util.List;

public class CircleListAdapter extends BaseQuickAdapter {
    private boolean expanded = true;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to CircleListBean, so the list must hold only that type.
        bindInvitation(helper, (CircleListBean) item);
    }

    /**
     * The list screen passes null here and fills the data later through its load callbacks.
     */
    public CircleListAdapter(List data) {
        super(R.layout.item_game_circle, data);
    }

    public CircleListAdapter(List<CircleListBean> data, boolean isExpanded) {
        super(R.layout.item_game_circle, data);
        expanded = isExpanded;
    }

    protected void bindInvitation(BaseViewHolder helper, CircleListBean data) {
        // Registering the avatar as a child view sends its taps to the item-child click listener
        // instead of the row click.
        helper.addOnClickListener(R.id.invitation_user_avator);
        CircleImageView avatar = (CircleImageView) helper.getView(R.id.invitation_user_avator);
        GlideImageHelper.loadImage(mContext, data.head_img, avatar);
        helper.setText(R.id.invitation_user_name, data.nickname);
        LabelTextView title = (LabelTextView) helper.getView(R.id.invitation_title);
        title.setLabelText(data.status);
        title.setOriginalText(data.title);
        TextView content = (TextView) helper.getView(R.id.invitation_content);
        // Both branches set visibility because a recycled row may still show the previous post's
        // state.
        if (TextUtils.isEmpty(data.post_abstrac)) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(data.post_abstrac);
        }
        ImageView img = (ImageView) helper.getView(R.id.invitation_big_img);
        // With no images, both the single large image and the image row are hidden.
        if (data.img_list == null || data.img_list.length == 0) {
            img.setVisibility(View.GONE);
            helper.setGone(R.id.invitation_img_list, false);
        } else if (data.img_list.length == 1) {
            img.setVisibility(View.VISIBLE);
            helper.setGone(R.id.invitation_img_list, false);
            ViewGroup.LayoutParams p = img.getLayoutParams();
            int width = 345;
            int height = 173;
            int w = WindowUtils.getScreenWidth() * width / 375;
            int h = w * height / width;
            p.width = w;
            p.height = h;
            img.setLayoutParams(p);
            GlideImageHelper.loadImageWithRadius(mContext, data.img_list[0], 4, img);
        } else if (data.img_list.length == 2) {
            img.setVisibility(View.GONE);
            helper.setGone(R.id.invitation_img_list, true);
            ImageView img1 = (ImageView) helper.getView(R.id.invitation_img_1);
            ImageView img2 = (ImageView) helper.getView(R.id.invitation_img_2);
            ImageView img3 = (ImageView) helper.getView(R.id.invitation_img_3);
            img3.setVisibility(View.INVISIBLE);
            int width = 108;
            // Square side of 108 on a 375-wide design; a 1080-pixel screen gives 1080*108/375 =
            // 311.
            int w = WindowUtils.getScreenWidth() * width / 375;
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, w);
            img1.setLayoutParams(p);
            img2.setLayoutParams(p);
            img1.requestLayout();
            img2.requestLayout();
            GlideImageHelper.loadImageWithRadius(mContext, data.img_list[0], 4, img1);
            GlideImageHelper.loadImageWithRadius(mContext, data.img_list[1], 4, img2);
        } else {
            img.setVisibility(View.GONE);
            helper.setGone(R.id.invitation_img_list, true);
            ImageView img1 = (ImageView) helper.getView(R.id.invitation_img_1);
            ImageView img2 = (ImageView) helper.getView(R.id.invitation_img_2);
            ImageView img3 = (ImageView) helper.getView(R.id.invitation_img_3);
            img3.setVisibility(View.VISIBLE);
            int width = 108;
            int w = WindowUtils.getScreenWidth() * width / 375;
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, w);
            img1.setLayoutParams(p);
            img2.setLayoutParams(p);
            img3.setLayoutParams(p);
            img1.requestLayout();
            img2.requestLayout();
            img3.requestLayout();
            GlideImageHelper.loadImageWithRadius(mContext, data.img_list[0], 4, img1);
            GlideImageHelper.loadImageWithRadius(mContext, data.img_list[1], 4, img2);
            GlideImageHelper.loadImageWithRadius(mContext, data.img_list[2], 4, img3);
        }
        TextView gameName = (TextView) helper.getView(R.id.circle_game_name);
        if (TextUtils.isEmpty(data.tab)) {
            gameName.setVisibility(View.GONE);
        } else {
            gameName.setVisibility(View.VISIBLE);
            gameName.setText(data.tab);
        }
        helper.setText(R.id.invitation_scan, data.read_num);
        // Likes also go through the child click listener, where the list screen checks login state
        // and the liked flag.
        helper.addOnClickListener(R.id.invitation_prise);
        TextView prise = (TextView) helper.getView(R.id.invitation_prise);
        prise.setText(data.like_num);
        // Only the value 1 counts as liked; any other value shows the not-liked icon.
        if (data.is_like == 1) {
            prise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_zan), null, null, null);
        } else {
            prise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_no_zan), null, null, null);
        }
    }

}
