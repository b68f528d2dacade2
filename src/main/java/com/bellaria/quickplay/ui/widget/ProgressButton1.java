/*
 * Renders a ProgressBar as a rounded download button driven by an integer state from 0 to 7, with
 * its text size in raw pixels. onDraw picks one draw method by state. onClick moves between the
 * download, pause and resume states itself and forwards each action to the StateListener, while
 * setState lets the owner jump to any look. The draw helpers share one Paint, one text Paint and
 * the cached outer and inner paths, and each helper sets the style and color it needs before
 * drawing.
 */
package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.bellaria.quickplay.R;

public class ProgressButton1 extends ProgressBar implements View.OnClickListener {

    private StateListener stateListener;
    /**
     * Drives both onDraw and onClick. Only onClick, drawProgress and setState change it.
     */
    private int state = 0;

    public void setStateChangeListener(StateListener stateChangeListener){
        stateListener = stateChangeListener;
    }

    private static final int COLOR_WHITE = Color.parseColor("#FFFFFF");

    private Paint paint;

    private Paint textPaint;

    private Path outerPath;

    private Path innerPath;

    private RectF bounds;

    /**
     * Stays 0 until updateOuterPath first sets it to 2. It is the inset for both the rounded
     * outline and the progress rectangle.
     */
    private int strokeWidth;

    private int strokeColor = Color.parseColor("#F8B530");

    /**
     * Text color of every plain label drawn by drawLabel.
     */
    private int lightColor = Color.parseColor("#FFE4B5");

    private int progressColor = Color.parseColor("#F8B530");

    /**
     * Raw pixels, applied to both paints without any screen scaling.
     */
    private int textSize = 32;

    /**
     * Lower bound, in raw pixels, that measureHeight applies when the parent's height limit is at
     * least this large.
     */
    private int minHeight = 48;

    /**
     * Upper bound, in raw pixels, on the width chosen by measureWidth.
     */
    private int maxWidth = 96;

    private int cornerRadius = 6;


    /**
     * Width inside the horizontal padding, set in onSizeChanged and used to centre labels and size
     * the progress fill.
     */
    private int contentWidth;

    private int contentHeight;

    public ProgressButton1(Context context) {
        this(context, null);
    }

    public ProgressButton1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setTextSize((float) this.textSize);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize((float) this.textSize);

        // Reads the corner radius from the first entry of the ProgressButton styleable, or 6 when
        // it is absent. The view registers itself as its own click listener, so another
        // OnClickListener would replace onClick's state handling.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        int my = typedArray.getInt(0, 6);
        this.cornerRadius = my;
        this.setOnClickListener(this);

    }

    /**
     * The size is used as given, in pixels. Nothing here remeasures the view, so measureHeight
     * picks up the new size only at the next layout pass.
     */
    public void setmProgressTextSize(int textsize) {
        this.textSize=textsize;
        this.paint.setTextSize((float) this.textSize);
        this.textPaint.setTextSize((float) this.textSize);
    }

    /**
     * Keeps ProgressBar's measurement and overrides only the AT_MOST axes: width is capped at
     * maxWidth and height comes from measureHeight. When neither axis is AT_MOST, super's result
     * stands.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightSpecMode == MeasureSpec.AT_MOST && widthSpecMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension(this.measureWidth(widthSpecSize), this.measureHeight(heightSpecSize));
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension(widthSpecSize, this.measureHeight(heightSpecSize));
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension(this.measureWidth(widthSpecSize), heightSpecSize);
        }

    }

    private int measureHeight(int measureSpecSize) {
        int result = 0;
        // The result is the text line height plus 10dp, but at least the spec size capped at
        // minHeight. A 40 px spec with a 70 px line gives max(70, 40) = 70.
        int padding = this.dpToPx(10);
        int textHeight = (int) (this.paint.descent() - this.paint.ascent()) + padding;
        result = Math.max(textHeight, Math.min(measureSpecSize, this.minHeight));
        return result;
    }

    private int measureWidth(int measureSpecSize) {
        int result = 0;
        // A parent limit of 300 px gives 96, and a limit of 60 px gives 60.
        result = Math.min(this.maxWidth, measureSpecSize);
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored once per size change so the draw helpers can centre against the padded area; both
        // values are 0 before the first layout.
        this.contentWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        this.contentHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Each listed value draws one look; any other value leaves the view blank.
        switch(this.state) {
            case 0:
                this.drawDownload(canvas);
                break;
            case 1:
                this.drawProgress(canvas);
                break;
            case 2:
                this.drawResume(canvas);
                break;
            case 3:
                this.drawInstall(canvas);
                break;
            case 4:
                this.drawOpen(canvas);
                break;
            case 5:
                this.drawUpdate(canvas);
                break;
            case 6:
                this.drawWaiting(canvas);
                break;
            case 7:
                this.drawRestart(canvas);
        }

    }

    private void drawProgress(Canvas canvas) {
        this.drawFilledBackground(canvas, Color.parseColor("#D7D7D6"));
        this.drawProgressFill(canvas);
        // Truncated, not rounded: progress 199 of 200 gives 99.5, which is shown as "99%".
        String myFloatTime=((int)(getProgress()*1f/getMax()*100))+"";
        String concat = TextUtils.concat(myFloatTime, "%").toString();
        this.drawColoredLabel(canvas,concat, COLOR_WHITE);
        // At max the state becomes 3 during this draw. This frame still shows 100%, and the redraw
        // posted one second later shows the install look.
        if (getProgress() == getMax()) {
            postInvalidateDelayed(1000);
            state = 3;
        }
    }

    /**
     * Draws the outline, then the progress reached so far, then the label last so the text sits
     * above the fill.
     */
    private void drawResume(Canvas canvas) {
        this.drawBorder(canvas);
        this.drawProgressFill(canvas);
        this.drawLabel(canvas, "继续");
    }

    private void drawInstall(Canvas canvas) {
        this.drawBorder(canvas);
        this.drawLabel(canvas, "安装");
    }

    private void drawWaiting(Canvas canvas) {
        this.drawBorder(canvas);
        this.drawLabel(canvas, "等待中");
    }

    private void drawOpen(Canvas canvas) {
        this.drawBorder(canvas);
        this.drawLabel(canvas, "打开");
    }

    private void drawUpdate(Canvas canvas) {
        this.drawBorder(canvas);
        this.drawLabel(canvas, "更新");
    }

    /**
     * Null until setDownLoadText is called. TextUtils.isEmpty treats null and an empty string
     * alike, so both show the default label.
     */
    String downloadText;

    public void setDownLoadText(String text) {
       downloadText=text;
    }

    private void drawDownload(Canvas canvas) {
         this.drawFilledBackground(canvas,Color.parseColor("#F8B530"));
        if (TextUtils.isEmpty(downloadText)){
            this.drawColoredLabel(canvas, "下载",COLOR_WHITE);
        }else {
            this.drawColoredLabel(canvas, downloadText,COLOR_WHITE);
        }

    }

    private void drawRestart(Canvas canvas) {
        this.drawBorder(canvas);
        this.drawLabel(canvas, "重新开始");
    }

    /**
     * Rebuilt on every use from the measured size and inset by strokeWidth so the 2 px stroke
     * stays inside the view; a 96 by 48 view gives (2, 2) to (94, 46).
     */
    private void updateOuterPath() {
        if (this.outerPath == null) {
            this.outerPath = new Path();
        } else {
            this.outerPath.reset();
        }
        this.strokeWidth = 2;

        this.bounds = new RectF((float) this.strokeWidth, (float) this.strokeWidth, (float) this.getMeasuredWidth() - this.strokeWidth, (float) this.getMeasuredHeight() - this.strokeWidth);
        this.outerPath.addRoundRect(this.bounds, (float) this.cornerRadius, (float) this.cornerRadius, Path.Direction.CCW);
        this.outerPath.close();
    }

    private void updateInnerPath(int progressWidth) {
        if (this.innerPath == null) {
            this.innerPath = new Path();
        } else {
            this.innerPath.reset();
        }

        // Spans from strokeWidth to progressWidth minus strokeWidth across, and from strokeWidth
        // to contentHeight minus strokeWidth down, in the padded space set by drawProgressFill.
        RectF rect = new RectF((float) this.strokeWidth, (float) this.strokeWidth, (float) progressWidth - (float) this.strokeWidth, (float) this.contentHeight - (float) this.strokeWidth);
        this.innerPath.addRect(rect, Path.Direction.CCW);
    }

    private void drawProgressFill(Canvas canvas) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.progressColor);
        // contentWidth 180 with progress 30 of 60 gives 90, so after the inset the fill covers x
        // from 2 to 88.
        int progressWidth = (int) ((float) this.contentWidth * (getProgress() * 1f / getMax()));

        canvas.save();
        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());
        // The outer path must be built first because it sets strokeWidth, which the inner
        // rectangle reads. The two clips intersect, so the fill's left corners follow the rounded
        // outline.
        this.updateOuterPath();
        canvas.clipPath(this.outerPath);
        this.updateInnerPath(progressWidth);
        canvas.clipPath(this.innerPath, Region.Op.INTERSECT);
        // drawColor paints only inside the combined clip, and restore removes both clips and the
        // translation.
        canvas.drawColor(this.progressColor);
        canvas.restore();
    }

    /**
     * Strokes the rounded outline in strokeColor and leaves the shared paint in STROKE style, so
     * every fill helper sets FILL itself.
     */
    private void drawBorder(Canvas canvas) {
        canvas.save();
        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setColor(this.strokeColor);
        this.updateOuterPath();
        canvas.drawPath(this.outerPath, this.paint);
        canvas.restore();
    }
    /**
     * 做矩形背景
     * @param canvas
     * @param fillColor
     */
    private void drawFilledBackground(Canvas canvas, int fillColor) {
        // Fills the same rounded outline that drawBorder strokes, in the caller's color; used as
        // the face in the download and progress states.
        canvas.save();
        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setColor(fillColor);
        this.updateOuterPath();
        canvas.drawPath(this.outerPath, this.paint);
        canvas.restore();
    }

    /**
     * Centres text in the padded area using lightColor. descent plus ascent is negative: with
     * ascent -24 and descent 6 it is -18, so the baseline sits 9 px below the centre and the
     * middle of the glyphs lands on the centre line.
     */
    private void drawLabel(Canvas canvas, String text) {
        canvas.save();
        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());
        this.textPaint.setColor(this.lightColor);
        int textWidth = (int) this.textPaint.measureText(text);
        int textHeight = (int) (this.textPaint.descent() + this.textPaint.ascent());
        canvas.drawText(text, (float) (this.contentWidth / 2 - textWidth / 2), (float) (this.contentHeight / 2 - textHeight / 2), this.textPaint);
        canvas.restore();
    }

    /**
     * Uses the same centring as drawLabel; the color parameter hides the lightColor field, so each
     * caller picks the text color.
     */
    private void drawColoredLabel(Canvas canvas, String text, int lightColor) {
        canvas.save();
        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());
        this.textPaint.setColor(lightColor);
        int textWidth = (int) this.textPaint.measureText(text);
        int textHeight = (int) (this.textPaint.descent() + this.textPaint.ascent());
        canvas.drawText(text, (float) (this.contentWidth / 2 - textWidth / 2), (float) (this.contentHeight / 2 - textHeight / 2), this.textPaint);
        canvas.restore();
    }

    /**
     * Branches are tried in order and the first match wins, so progress equal to max takes the
     * install branch from any state not caught earlier. The listener is called only when one is
     * set.
     */
    @Override
    public void onClick(View v) {
        int progress = this.getProgress();
        int max = this.getMax();
        // The state moves to 1 immediately, so the next click during the download takes the pause
        // branch.
        if (progress == 0 && state == 0) {//开始下载
            state = 1;
            if (stateListener!=null){
                stateListener.onDownload();
            }
        } else if (progress >= 0 && progress < max && state == 1){//执行暂停
            state = 2;
            if (stateListener!=null){
                stateListener.onPause();
            }
        }else if (progress >= 0 && progress < max && state ==2){//继续
            state = 1;
            if (stateListener!=null){
                stateListener.onDownload();
            }
        }else if (progress == max){//完成，安装
            state = 3;
            if (stateListener!=null){
                stateListener.onInstall();
            }
        }else if (state ==3){
            if (stateListener!=null){
                stateListener.onInstall();
            }
        }else if (state ==4){//打开
            if (stateListener!=null){
                stateListener.onOpen();
            }
        }else if (state ==5){//更新
            if (stateListener!=null){
                stateListener.onUpdate();
            }
        }else if (state ==7){//重新开始
            if (stateListener!=null){
                stateListener.onRestart();
            }
        }else if (state ==0){//下载
            if (stateListener!=null){
                stateListener.onDownload();
            }
        }
        // Runs after every click, including a click in state 6, which matches no branch above and
        // so changes nothing.
        this.postInvalidateDelayed(40);
    }




    public interface StateListener{

        void onPause();

        void onInstall();

        void onDownload();

        void onRestart();

        void onOpen();

        void onUpdate();
    }

    /**
     * Lets the owner move the button to any look; the change appears with the redraw posted 10 ms
     * later.
     */
    public final void setState(int state) {
        this.state = state;
        postInvalidateDelayed(10);
    }

    /**
     * Reading the state also posts a redraw 10 ms later.
     */
    public final int getState() {
        this.postInvalidateDelayed(10);
        return this.state;
    }

    /**
     * Truncates toward zero: 10dp at density 1.5 gives 15 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * this.getContext().getResources().getDisplayMetrics().density);
    }
}
