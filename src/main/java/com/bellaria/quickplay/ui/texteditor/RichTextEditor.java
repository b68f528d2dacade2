/*
 * Keeps the post as a vertical list of children inside a ScrollView, where every image or game
 * block sits between two EditText fields. insertBlock creates that shape and removeBlock undoes
 * it, so the list always starts and ends with a field. lastFocusEdit, kept current by each field's
 * focus listener, decides where the next block goes. getContentSegments walks the children in
 * order to turn them back into segments.
 */
package com.bellaria.quickplay.ui.texteditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellaria.quickplay.bean.InvitationGameBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Post editor: text fields with images and game cards between them. An image or game is inserted
 * at the cursor of the last focused field, splitting it in two; its × removes it again and joins
 * the fields around it.
 */
public class RichTextEditor extends ScrollView {

    /** One piece of the post, in order: exactly one of the fields is set. */
    public static class ContentSegment {
        public String text;
        public String imageUrl;
        public InvitationGameBean game;
    }

    /**
     * Direct children alternate field, block, field, and removeBlock relies on this when it casts
     * a block's neighbours to EditText.
     */
    private final LinearLayout container;
    private EditText lastFocusEdit;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts with one empty field and makes it the insertion point, so a block can be inserted
        // before anything has had focus.
        lastFocusEdit = newEditText("");
        container.addView(lastFocusEdit);
    }

    /**
     * Inserts the image read from localPath; the post refers to it by imageUrl. width is the
     * editor's width as the caller measured it: the image view fills that width by itself.
     */
    public void insertImage(String imageUrl, int width, String localPath) {
        ImageView image = RichTextView.newImageView(getContext());
        // The preview loads from the local file, while the segment records imageUrl for the post.
        Glide.with(getContext()).load(localPath).into(image);
        ContentSegment segment = new ContentSegment();
        segment.imageUrl = imageUrl;
        insertBlock(image, segment);
    }

    public void insertGame(InvitationGameBean game) {
        ContentSegment segment = new ContentSegment();
        segment.game = game;
        insertBlock(RichTextView.createGameView(getContext(), game), segment);
    }

    public List<ContentSegment> getContentSegments() {
        List<ContentSegment> segments = new ArrayList<>();
        // Empty fields are skipped, so two adjacent blocks give two segments with no text segment
        // between them.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (!text.isEmpty()) {
                    ContentSegment segment = new ContentSegment();
                    segment.text = text;
                    segments.add(segment);
                }
            } else {
                // Any child that is not a field is a block whose tag holds its segment, and that
                // same object is returned.
                segments.add((ContentSegment) child.getTag());
            }
        }
        return segments;
    }

    private EditText newEditText(String text) {
        EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP);
        edit.setTextSize(16);
        edit.setText(text);
        // Keeps lastFocusEdit on whichever field last gained focus; losing focus does not clear
        // it.
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        });
        return edit;
    }

    private void insertBlock(View content, ContentSegment segment) {
        FrameLayout block = new FrameLayout(getContext());
        block.setTag(segment);
        block.addView(content);
        TextView remove = new TextView(getContext());
        remove.setText("×");
        remove.setTextSize(18);
        remove.setTextColor(0xFFFFFFFF);
        remove.setBackgroundColor(0x80000000);
        remove.setGravity(Gravity.CENTER);
        // 24 dp in pixels, so at density 3.0 the × is 72 by 72 px, pinned to the block's top-right
        // corner.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        block.addView(remove, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        remove.setOnClickListener(v -> removeBlock(block));

        String text = lastFocusEdit.getText().toString();
        int cursor = lastFocusEdit.getSelectionStart();
        // getSelectionStart gives -1 when there is no cursor, and that or any out-of-range value
        // puts the block after the whole text.
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        int index = container.indexOfChild(lastFocusEdit);
        // Splits the field at the cursor: with "hello world" and cursor 5, the field keeps
        // "hello", the block goes right after it, and a new field holds " world".
        lastFocusEdit.setText(text.substring(0, cursor));
        container.addView(block, index + 1);
        EditText after = newEditText(text.substring(cursor));
        container.addView(after, index + 2);
        // Focus moves to the new field, so a second insert lands after the first block.
        after.requestFocus();
        lastFocusEdit = after;
    }

    private void removeBlock(View block) {
        int index = container.indexOfChild(block);
        container.removeView(block);
        // The fields before and after the block become one again.
        EditText before = (EditText) container.getChildAt(index - 1);
        EditText after = (EditText) container.getChildAt(index);
        // Merging "hello" and " world" leaves the cursor at 5, where the block was.
        int cursor = before.length();
        before.append(after.getText());
        container.removeView(after);
        before.requestFocus();
        before.setSelection(cursor);
        lastFocusEdit = before;
    }
}
