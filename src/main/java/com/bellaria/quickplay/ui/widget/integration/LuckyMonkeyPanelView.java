/*
 * Runs an eight-cell prize wheel. A click on the draw button, when setPrizeData has enabled
 * drawing, calls startDraw. That starts two background threads that post work to the UI thread:
 * one flips two background images every 250 ms, and one moves the focus one cell per tick around
 * items. The tick interval shortens after the first lap and lengthens again once stopAt names a
 * target, and the spin ends on that target through reset, which notifies the OnDrawListener. Each
 * thread runs only while its flag, animating or drawing, is true.
 */
package com.bellaria.quickplay.ui.widget.integration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.bean.BenifitCenterBean;

import java.util.List;

/**
 * 大富翁面板
 */

public class LuckyMonkeyPanelView extends FrameLayout{
    private ImageView bringImage;
    private ImageView unbringImage;
    private LinearLayout drawButton;

    private PanelItemView panelItem1;
    private PanelItemView panelItem2;
    private PanelItemView panelItem3;
    private PanelItemView panelItem4;
    private PanelItemView panelItem5;
    private PanelItemView panelItem6;
    private PanelItemView panelItem7;
    private PanelItemView panelItem8;

    /**
     * Cells in the order the focus visits them; bindViews fills all eight, and startDraw and
     * setPrizeData index into them by position.
     */
    private FocusItem[] items = new FocusItem[8];
    /**
     * Current focused cell; it is not reset between draws, so the next spin starts where the last
     * one stopped.
     */
    private int focusIndex = 0;
    /**
     * Counts ticks over the life of the view and is never reset, so only the first spin keeps its
     * starting speed for a full lap.
     */
    private int tickCount = 0;

    private TextView textView;
    private int targetIndex = 0;
    private boolean animating = false;
    private boolean drawing = false;
    private boolean stopRequested = false;
    /**
     * Delay between ticks in ms, kept between 80 and 180; the stop check in startDraw needs it to
     * land exactly on 180, which the 10 ms steps from 180 guarantee.
     */
    private int intervalMs = 180;

    /**
     * 剩余积分数是否足够抽奖
     */
    private boolean canDraw;

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lucky_mokey_panel,this);
        bindViews();

    }

    public LuckyMonkeyPanelView(Context context) {
        this(context,null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing both flags lets the worker loops exit so they stop posting to a detached view;
        // the listener is not told that the draw ended.
        animating = false;
        drawing = false;
        super.onDetachedFromWindow();
    }

    private void bindViews(){
        bringImage= findViewById(R.id.bg_bring);
        unbringImage= findViewById(R.id.bg_unbring);
        drawButton= findViewById(R.id.draw_now);
        textView= findViewById(R.id.textview);

        panelItem1= findViewById(R.id.item1);
        panelItem2= findViewById(R.id.item2);
        panelItem3= findViewById(R.id.item3);
        panelItem4= findViewById(R.id.item4);
        panelItem5= findViewById(R.id.item5);
        panelItem6= findViewById(R.id.item6);
        panelItem7= findViewById(R.id.item7);
        panelItem8= findViewById(R.id.item8);

        items[0]=panelItem1;
        items[1]=panelItem2;
        items[2]=panelItem3;
        items[3]=panelItem4;
        items[4]=panelItem5;
        items[5]=panelItem6;
        items[6]=panelItem7;
        items[7]=panelItem8;


        drawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without enough points, the click only logs a message, and while a spin is
                // running, further clicks are ignored.
                if(!canDraw){
                    LogHelper.logMessage("您的剩余H币不足");
                }else if(!drawing){
                    startDraw();
                }
            }
        });
    }

    /**
     * Runs on the UI thread from the tick step; clearing animating and drawing lets both worker
     * loops exit after their current sleep.
     */
    private void reset(){
        animating = false;
        drawing = false;
        stopRequested = false;
        if(listener!=null){
            listener.onDrawEnd();
        }
    }

    private void startBlink(){
        animating = true;
        // The flip is posted to the UI thread because views may only be changed there; it swaps
        // which of the two images is visible.
        final Runnable runnable=new Runnable(){
            @Override
            public void run() {
                if(bringImage!=null&&unbringImage!=null){
                    if(bringImage.getVisibility()==View.VISIBLE){
                        bringImage.setVisibility(View.GONE);
                        unbringImage.setVisibility(View.VISIBLE);
                    }else{
                        bringImage.setVisibility(View.VISIBLE);
                        unbringImage.setVisibility(View.GONE);
                    }

                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop checks animating before each sleep, so after the flag turns false, at
                // most one more flip is posted.
                while (animating){
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LuckyMonkeyPanelView.this.post(runnable);
                }
            }
        }).start();

    }

    /**
     * Called once per tick on the drawing thread. Before a stop is requested, the delay stays 180
     * ms until tickCount reaches 8, then drops 10 ms per tick to the 80 ms floor; for example,
     * ticks 8, 9 and 10 give 170, 160 and 150, and tick 17 gives 80. After stopAt, it climbs 10 ms
     * per tick back to 180, which takes ten ticks from 80.
     */
    private long getInterruptTime() {
        tickCount++;

        if (stopRequested) {
            intervalMs += 10;
            if (intervalMs > 180) intervalMs = 180;
        } else {
            if (tickCount / items.length > 0) {
                intervalMs -= 10;
            }
            if (intervalMs < 80) {
                intervalMs = 80;
            }
        }
        return intervalMs;
    }

    /**
     * Every cell is focused first, so all prizes show uncovered; each step then unfocuses the cell
     * it leaves, so after one lap only the current cell stays uncovered. The stop request and
     * interval are reset before the tick thread starts.
     */
    public void startDraw() {
        for (int i = 0; i < items.length; i++) {
            items[i].setFocus(true);
        }
        if(listener!=null){
            listener.onDrawStart();
        }
        startBlink();
        drawing = true;
        stopRequested = false;
        intervalMs = 180;
        final Runnable runnable=new Runnable(){

            @Override
            public void run() {
                if (!drawing) {
                    return;
                }
                int oldIndex = focusIndex;
                focusIndex++;
                if (focusIndex >= items.length) {
                    focusIndex = 0;
                }
                items[oldIndex].setFocus(false);
                items[focusIndex].setFocus(true);
                // The spin ends only when a stop was requested, the interval has climbed back to
                // 180 and the focus reaches targetIndex; at full slowdown, this can take up to
                // seven more ticks.
                if (stopRequested && intervalMs == 180 && targetIndex == focusIndex) {
                    drawing = false;
                    reset();
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (drawing){
                    try {
                        Thread.sleep(getInterruptTime());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // One more step may still be posted after drawing turns false, since the post
                    // follows the loop check; that step sees drawing false and does nothing.
                    LuckyMonkeyPanelView.this.post(runnable);
                }
            }
        }).start();

    }


    //请求停在指定位置
    public void stopAt(int index){
        // This only records the target, and the spin keeps running while it slows. An index
        // outside 0 to 7 never equals focusIndex, so the spin would not end.
        targetIndex = index;
        stopRequested = true;
    }

    public void setPrizeData(List<BenifitCenterBean.PrizeBean> prizes, int is_offer) {
        // An is_offer of 1 enables the draw button; any other value makes clicks only log a
        // message.
        this.canDraw=is_offer==1;
        // Fills cells in order; a list longer than eight throws, and a shorter one leaves the
        // remaining cells unchanged.
        for (int i = 0; i < prizes.size(); i++) {
            ((PanelItemView)items[i]).setPanelData(prizes.get(i));
        }
    }

    public void setTextView(String text){
        textView.setText(text);
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.listener = listener;
    }

    private OnDrawListener listener;

    public interface OnDrawListener{
        void onDrawStart();
        void onDrawEnd();
    }
}
