/*
 * Builds a post body as a vertical stack of child views, one per block: each insert method creates
 * a text, image or game-card view and adds it at the given child index. An image view carries its
 * URL as its view tag. The click handler later scans those tags to build the ordered URL list, so
 * the tag must stay a String for an image to be listed. Listeners are read at click time, so they
 * can be set before or after blocks are inserted; with none set, taps do nothing.
 */
package com.bellaria.quickplay.ui.texteditor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaria.quickplay.bean.InvitationGameBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows a post as a column of text, image and game-card blocks. A tapped image is reported with
 * the URLs of all images in display order; a tapped game card with the game's id.
 */
public class RichTextView extends LinearLayout {

    public interface OnRtImageClickListener {
        void onRtImageClick(String source, ArrayList<String> imgUrlList, ImageView view);
    }

    public interface OnGameClickListener {
        void onGameClick(String gameId);
    }

    private OnRtImageClickListener imageClickListener;
    private OnGameClickListener gameClickListener;

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the super constructor has read the attributes, so any orientation given in XML
        // is replaced and blocks always stack top to bottom.
        setOrientation(VERTICAL);
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnGameClickListener(OnGameClickListener listener) {
        this.gameClickListener = listener;
    }

    /** The index that appends a block after all others. */
    public int getLastIndex() {
        // Equal to the child count, which addView accepts as the append position; with three
        // blocks it returns 3.
        return getChildCount();
    }

    public void insertText(int index, CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(0xFF333333);
        view.setLineSpacing(0, 1.3f);
        view.setTextIsSelectable(true);
        // The index must lie between 0 and the child count; addView places the block there and
        // shifts the later blocks down.
        addView(view, index);
    }

    public void insertImage(int index, String url) {
        ImageView view = newImageView(getContext());
        view.setTag(url);
        Glide.with(getContext()).load(url).into(view);
        view.setOnClickListener(v -> {
            if (imageClickListener != null) {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // The list is rebuilt from the children at click time, so it follows the
                    // current display order. For children text, image a, image b, tapping b
                    // reports source b with the list [a, b].
                    if (child instanceof ImageView && child.getTag() instanceof String) {
                        urls.add((String) child.getTag());
                    }
                }
                imageClickListener.onRtImageClick(url, urls, view);
            }
        });
        addView(view, index);
    }

    public void insertGame(int index, InvitationGameBean game) {
        View card = createGameView(getContext(), game);
        card.setOnClickListener(v -> {
            if (gameClickListener != null) {
                gameClickListener.onGameClick(game.id);
            }
        });
        addView(card, index);
    }

    static ImageView newImageView(Context context) {
        ImageView view = new ImageView(context);
        // With a match-parent width and a wrap-content height, adjusting view bounds lets the
        // height follow the image's aspect ratio.
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Margins are 6 dp converted to pixels; at density 3 the gap is 18 px above and below.
        int gap = (int) (6 * context.getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = params.bottomMargin = gap;
        view.setLayoutParams(params);
        return view;
    }

    /** Card of an embedded game: icon, name, and type, score and features. */
    static View createGameView(Context context, InvitationGameBean game) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setPadding((int) (10 * dp), (int) (10 * dp), (int) (10 * dp), (int) (10 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF6F6F6);
        bg.setCornerRadius(6 * dp);
        card.setBackground(bg);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = params.bottomMargin = (int) (6 * dp);
        card.setLayoutParams(params);

        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(game.icon).into(icon);
        card.addView(icon, new LayoutParams((int) (48 * dp), (int) (48 * dp)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding((int) (10 * dp), 0, 0, 0);
        texts.addView(line(context, game.relation_game_name, 15, 0xFF333333));
        texts.addView(line(context, game.game_type_name + " | " + game.game_score + "分 · " + game.dow_num, 12, 0xFF999999));
        texts.addView(line(context, game.features, 12, 0xFF999999));
        // Width 0 with weight 1 lets the text column take all the width left after the 48 dp icon.
        card.addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return card;
    }

    private static TextView line(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        // Each info line is kept to one line and cut with an ellipsis at the end when it is too
        // long.
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }
}
