/*
 * Renders a ProgressBar as a rounded download button whose look and click behaviour depend on an
 * integer state from 0 to 7. onDraw uses that state to pick one draw method, which combines a
 * rounded outline or filled face, a progress fill clipped to the rounded shape, and a centred text
 * label. onClick reads progress, max and state, may change the state, and reports the action to
 * the registered StateListener, while the owner can set any state through setState. Text size is
 * scaled from a 750 by 1334 design grid to the current screen. The draw helpers share one Paint,
 * one text Paint and the cached paths, so each helper sets the style and color it needs before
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
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;

public class ProgressButton extends ProgressBar implements View.OnClickListener {

    private StateListener stateListener;
    /**
     * Chooses both the drawing branch in onDraw and the click branch in onClick. It starts at 0,
     * the download look, and changes only in onClick, in drawProgress when progress reaches max,
     * and in setState.
     */
    private int state = 0;

    public void setStateChangeListener(StateListener stateChangeListener){
        stateListener = stateChangeListener;
    }

    private static final int COLOR_WHITE = Color.parseColor("#FFFFFF");  //#FFFFFF

    private Paint paint;

    private Paint textPaint;

    private Path outerPath;

    private Path innerPath;

    private RectF bounds;

    /**
     * Stays 0 until updateOuterPath first runs and sets it to 2. It is the inset of both the
     * rounded outline and the progress rectangle.
     */
    private int strokeWidth;

    private int strokeColor = Color.parseColor("#F8B530");

    private int lightColor = Color.parseColor("#FFE4B5");

    private int progressColor = Color.parseColor("#F8B530");

    /**
     * Design-grid size; the constructor replaces it with the screen-scaled value before either
     * Paint uses it.
     */
    private int textSize = 28;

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
     * Width inside the horizontal padding, set in onSizeChanged. Labels and the progress fill are
     * laid out against it.
     */
    private int contentWidth;

    private int contentHeight;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        textSize = scaleToScreen(textSize);
        this.paint.setTextSize(textSize);
        this.textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        // The corner radius comes from the first entry of the ProgressButton styleable, or 6 when
        // the attribute is absent. The view registers itself as its own click listener, so setting
        // another OnClickListener replaces the state handling in onClick.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        int my = typedArray.getInt(0, 6);
        cornerRadius = my;
        setOnClickListener(this);

    }

    public void setmProgressTextSize(int textSizeP) {
        //这里的textSizeP以750宽为标准
        int i = scaleToScreen(textSizeP);
        // Both paints get the scaled size so that measureHeight and the labels agree. Nothing here
        // remeasures or redraws the view.
        textSize = i;
        paint.setTextSize(textSize);
        textPaint.setTextSize(textSize);
    }


    //根据屏幕宽高 分辨率 进行缩放
    public int scaleToScreen(int i) {
        // Takes the smaller of the width and height ratios to the 750 by 1334 grid, so a scaled
        // size fits both axes. On a 1080 by 1920 screen the ratios are 1.44 and about 1.439, so 28
        // becomes round(40.3) = 40. Metrics come from the application's default display, not from
        // this view's context.
        DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int sWidth = dm.widthPixels;
        int sHeight = dm.heightPixels;
        float s = sWidth / 750f;
        float s1 = sHeight / 1334f;
        s = Math.min(s, s1);
        return Math.round(i * s);
    }

    /**
     * Keeps ProgressBar's measurement and overrides only the AT_MOST axes, as with wrap_content:
     * width is capped by measureWidth and height comes from measureHeight. When neither axis is
     * AT_MOST, super's result stands.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightSpecMode == MeasureSpec.AT_MOST && widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measureWidth(widthSpecSize), measureHeight(heightSpecSize));
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, measureHeight(heightSpecSize));
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measureWidth(widthSpecSize), heightSpecSize);
        }
    }

    private int measureHeight(int measureSpecSize) {
        int result = 0;
        // Height is the full text line height plus 10dp, but never less than the spec size capped
        // at minHeight. With a 77 px line and a 200 px spec, min(200, 48) is 48 and the result is
        // 77.
        int padding = dpToPx(10);
        int textHeight = (int) (paint.descent() - paint.ascent()) + padding;
        result = Math.max(textHeight, Math.min(measureSpecSize, minHeight));
        return result;
    }

    private int measureWidth(int measureSpecSize) {
        int result = 0;
        // A 300 px parent limit gives 96; a limit below 96 wins instead.
        result = Math.min(maxWidth, measureSpecSize);
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored here so every draw helper can centre against the padded area. Both values stay 0
        // until the first layout.
        this.contentWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        this.contentHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Each listed value draws one look; any other value leaves the view blank.
        switch (state) {
            case 0://下载
                drawDownload(canvas);
                break;
            case 1://下载中
                drawProgress(canvas);
                break;
            case 2://暂停
                drawResume(canvas);
                break;
            case 3://安装
                drawInstall(canvas);
                break;
            case 4://打开
                drawOpen(canvas);
                break;
            case 5://更新
                drawUpdate(canvas);
                break;
            case 6://等待中
                drawWaiting(canvas);
                break;
            case 7://重新开始
                drawRestart(canvas);
                break;
            default:
                break;
        }
    }

    private void drawProgress(Canvas canvas) {
        this.drawFilledBackground(canvas, Color.parseColor("#D7D7D6"));
        this.drawProgressFill(canvas);
        // The percentage is truncated, not rounded: progress 37 of max 120 gives 30.83, which is
        // shown as "30%".
        String myFloatTime = ((int) (getProgress() * 1f / getMax() * 100)) + "";
        String concat = TextUtils.concat(myFloatTime, "%").toString();
        this.drawColoredLabel(canvas,concat, COLOR_WHITE);
        // Reaching max switches to the install state inside the draw pass. This frame still shows
        // 100%, and the redraw posted one second later shows the install look.
        if (getProgress() == getMax()) {
            postInvalidateDelayed(1000);
            state = 3;
        }
    }

    /**
     * The border and the main-color label are drawn first. Then the grey face, the progress fill
     * and a white label are painted over them, so the later layers cover most of the earlier ones.
     */
    private void drawResume(Canvas canvas) {
        this.drawBorder(canvas);
        drawLabel(canvas,"继续");
        this.drawFilledBackground(canvas, Color.parseColor("#D7D7D6"));
        this.drawProgressFill(canvas);
        this.drawColoredLabel(canvas,"继续", COLOR_WHITE);
    }

    private void drawInstall(Canvas canvas) {
        this.drawBorder(canvas);
        drawLabel(canvas,"安装");
    }

    private void drawWaiting(Canvas canvas) {
        this.drawBorder(canvas);
        drawLabel(canvas,"等待中");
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
     * Mutable holder for an optional download label; when its text is empty, drawDownload falls
     * back to its default label.
     */
    public static class TextHolder {
        public String text="";
    }

    TextHolder downloadText = new TextHolder();

    public void setDownLoadText(String text) {
        downloadText.text = text;
    }

    private void drawDownload(Canvas canvas) {
        this.drawFilledBackground(canvas,Color.parseColor("#F8B530"));
        if (TextUtils.isEmpty(downloadText.text)) {
            this.drawColoredLabel(canvas, "下载",COLOR_WHITE);
        } else {
            this.drawColoredLabel(canvas, downloadText.text,COLOR_WHITE);
        }
    }

    private void drawRestart(Canvas canvas) {
        this.drawBorder(canvas);
        this.drawLabel(canvas, "重新开始");
    }

    /**
     * Rebuilt on every use from the measured size, so a size change needs no separate path update.
     * The rectangle is inset by strokeWidth on each side so the 2 px stroke stays inside the view;
     * for a 96 by 48 view it runs from (2, 2) to (94, 46).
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

    /**
     * The bar spans horizontally from strokeWidth to progressWidth minus strokeWidth, and
     * vertically from strokeWidth to contentHeight minus strokeWidth. These coordinates are in the
     * padded space set up by drawProgressFill.
     */
    private void updateInnerPath(int progressWidth) {
        if (this.innerPath == null) {
            this.innerPath = new Path();
        } else {
            this.innerPath.reset();
        }

        RectF rect = new RectF((float) this.strokeWidth, (float) this.strokeWidth, (float) progressWidth - (float) this.strokeWidth, (float) this.contentHeight - (float) this.strokeWidth);
        this.innerPath.addRect(rect, Path.Direction.CCW);
    }

    private void drawProgressFill(Canvas canvas) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.progressColor);
        // Fill width is the padded width scaled by progress over max: contentWidth 200 with
        // progress 50 of 100 gives 100, so after the inset the fill covers x from 2 to 98.
        int progressWidth = (int) ((float) this.contentWidth * (getProgress() * 1f / getMax()));

        canvas.save();
        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());
        // The outer path must be built before the inner one because it sets strokeWidth, which the
        // inner rectangle's inset reads. The two clips intersect, so the bar's left corners follow
        // the rounded outline and its right end is square.
        updateOuterPath();
        canvas.clipPath(this.outerPath);
        updateInnerPath(progressWidth);
        canvas.clipPath(this.innerPath, Region.Op.INTERSECT);
        // drawColor fills everything inside the current clip, so only the overlap of the rounded
        // shape and the progress rectangle is painted. restore then removes both clips and the
        // translation.
        canvas.drawColor(this.progressColor);
        canvas.restore();
    }

    /**
     * Strokes the rounded outline in strokeColor and leaves the shared paint in STROKE style,
     * which is why every fill helper sets FILL itself.
     */
    private void drawBorder(Canvas canvas) {
        canvas.save();
        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) this.strokeWidth);
        paint.setColor(this.strokeColor);
        updateOuterPath();
        canvas.drawPath(this.outerPath, paint);
        canvas.restore();
    }

    /**
     * 做矩形背景
     *
     * @param canvas
     * @param fillColor
     */
    private void drawFilledBackground(Canvas canvas, int fillColor) {
        // Fills the same rounded outline that drawBorder strokes, in the caller's color.
        // drawDownload and drawProgress use it as the button face.
        canvas.save();
        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setColor(fillColor);
        updateOuterPath();
        canvas.drawPath(this.outerPath, this.paint);
        canvas.restore();
    }

    /**
     * Centres text in the padded area in the app's main color. ascent is negative, so descent plus
     * ascent is minus the glyph span's offset: with ascent -22 and descent 6 it is -16. The
     * baseline then lands 8 px below the centre, which puts the text's middle on the centre line.
     */
    private void drawLabel(Canvas canvas, String text) {
        canvas.save();
        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());
        textPaint.setColor(getContext().getResources().getColor(R.color.color_main));
        int textWidth = (int) textPaint.measureText(text);
        int textHeight = (int) (textPaint.descent() + textPaint.ascent());
        canvas.drawText(text, this.contentWidth / 2 - textWidth / 2, this.contentHeight / 2 - textHeight / 2, textPaint);
        canvas.restore();
    }

    /**
     * Uses the same centring as drawLabel, but the color parameter hides the lightColor field so
     * each caller chooses the text color.
     */
    private void drawColoredLabel(Canvas canvas, String text, int lightColor) {
        canvas.save();

        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());
        textPaint.setColor(lightColor);
        int textWidth = (int) textPaint.measureText(text);
        int textHeight = (int) (textPaint.descent() + textPaint.ascent());
        canvas.drawText(text, contentWidth / 2 - textWidth / 2, contentHeight / 2 - textHeight / 2, textPaint);
        canvas.restore();
    }

    /**
     * Branches are tried in order and the first match wins, so progress equal to max takes the
     * install branch from any state not caught by the branches above it. Each branch calls the
     * listener only when one is set, and the redraw posted 40 ms later shows any state change.
     */
    @Override
    public void onClick(View v) {
        com.blankj.utilcode.util.LogUtils.e("下载状态：" + state + "");
        int progress = getProgress();
        int max = getMax();
        // The state stays 0 in this branch, so the download look remains until setState changes
        // it.
        if (progress == 0 && state == 0) {//开始下载
            if (stateListener != null) {
                stateListener.onDownload();
            }
        } else if (progress >= 0 && progress < max && state == 1) {//执行暂停
            state = 2;
            if (stateListener != null) {
                stateListener.onPause();
            }
        } else if (progress >= 0 && progress < max && state == 2) {//继续
            state = 1;
            if (stateListener != null) {
                stateListener.onDownload();
            }
        } else if (progress >= 0 && progress < max && state == 6) {
            //等待中不响应点击
        } else if (progress == max) {//完成，安装
            state = 3;
            if (stateListener != null) {
                stateListener.onInstall();
            }
        } else if (state == 3) {//安装
            if (stateListener != null) {
                stateListener.onInstall();
            }
        } else if (state == 4) {//打开
            if (stateListener != null) {
                stateListener.onOpen();
            }
        } else if (state == 5) {//更新
            if (stateListener != null) {
                stateListener.onUpdate();
            }
        } else if (state == 7) {//重新开始
            if (stateListener != null) {
                stateListener.onRestart();
            }
        } else if (state == 0) {//下载
            if (stateListener != null) {
                stateListener.onDownload();
            }
        }
        postInvalidateDelayed(40);
    }

    public interface StateListener {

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
     * Truncates toward zero: 10dp at density 2.75 gives 27 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * this.getContext().getResources().getDisplayMetrics().density);
    }
}
