package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.HomeRankEntity;
import com.bellaria.quickplay.util.GlideImageHelper;

/**
 * Builds one of the top five cells of the home rank block: the icon with its rank badge, and the
 * game name below. A tap reports the entity.
 */
public class RankItemView {
    private static final int[] RANK_BADGES = {R.drawable.icon_home_rank_one, R.drawable.icon_home_rank_two,
            R.drawable.icon_home_rank_three, R.drawable.icon_home_rank_four, R.drawable.icon_home_rank_five};

    public interface RankItemClickListener {
        void onItemClick(HomeRankEntity homeRankEntity);
    }

    private final Context context;
    private final HomeRankEntity entity;
    private final int index;
    private final RankItemClickListener listener;

    public RankItemView(Context context, HomeRankEntity entity, int index, RankItemClickListener listener) {
        this.context = context;
        this.entity = entity;
        this.index = index;
        this.listener = listener;
    }

    public View createView() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, (int) (8 * dp), 0, (int) (8 * dp));
        cell.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        FrameLayout iconFrame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageHelper.loadRoundedImage(context, entity.icon, icon, (int) (12 * dp));
        iconFrame.addView(icon, new FrameLayout.LayoutParams((int) (56 * dp), (int) (56 * dp)));
        if (index >= 0 && index < RANK_BADGES.length) {
            ImageView badge = new ImageView(context);
            badge.setImageResource(RANK_BADGES[index]);
            iconFrame.addView(badge, new FrameLayout.LayoutParams((int) (20 * dp), (int) (20 * dp)));
        }
        cell.addView(iconFrame);

        TextView name = new TextView(context);
        name.setText(entity.game_name);
        name.setTextSize(12);
        name.setTextColor(0xFF333333);
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setPadding(0, (int) (6 * dp), 0, 0);
        cell.addView(name);

        cell.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(entity);
            }
        });
        return cell;
    }
}
