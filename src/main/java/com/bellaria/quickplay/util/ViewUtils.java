/*
 * Assorted view helpers: a five-step level indicator driven by a float score, size-styled EditText
 * hints, clipboard copy, intents that open a QQ chat or a URL, and capturing a view as a bitmap
 * with rounded corners. Both level methods map a score band to a count n, and updateChildSelection
 * then selects the first n children of a LinearLayout and deselects the rest.
 */
package com.bellaria.quickplay.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ViewUtils
{
    /**
     * Bands: 2 to 2.9 selects 1, 3 to 4.9 selects 2, 5 to 6.9 selects 3, 7 to 8.4 selects 4, 8.5
     * to 10 selects 5. Scores below 2, above 10 or in the gaps between bands, such as 2.95 or
     * 8.45, select none.
     */
    public static void updateLevelSelection(LinearLayout levelLayout, float userLevel)
    {
        if(userLevel >=2 && userLevel <= 2.9f)
        {
            updateChildSelection(levelLayout, 1);
        }
        else if(userLevel >=3 && userLevel <= 4.9f)
        {
            updateChildSelection(levelLayout, 2);
        }
        else if(userLevel >=5 && userLevel <= 6.9f)
        {
            updateChildSelection(levelLayout, 3);
        }
        else if(userLevel >=7 && userLevel <= 8.4)
        {
            updateChildSelection(levelLayout, 4);
        }
        else if(userLevel >=8.5f && userLevel <= 10)
        {
            updateChildSelection(levelLayout, 5);
        }
        else
        {
            updateChildSelection(levelLayout, 0);
        }
    }

    /**
     * Uses the same bands but also returns a label, e.g. 4.0 selects two children and returns "4".
     * Unlike updateLevelSelection, any score outside a band selects all five and returns "10".
     * That includes scores below 2 and gap values such as 2.95.
     */
    public static String getLevelLabel(LinearLayout levelLayout, float userLevel)
    {
        if(userLevel >=2 && userLevel <= 2.9f)
        {
            updateChildSelection(levelLayout, 1);
            return "2";
        }
        else if(userLevel >=3 && userLevel <= 4.9f)
        {
            updateChildSelection(levelLayout, 2);
            return "4";
        }
        else if(userLevel >=5 && userLevel <= 6.9f)
        {
            updateChildSelection(levelLayout, 3);
            return "6";
        }
        else if(userLevel >=7 && userLevel <= 8.4)
        {
            updateChildSelection(levelLayout, 4);
            return "8";
        }
        else if(userLevel >=8.5f)
        {
            updateChildSelection(levelLayout, 5);
            return "10";
        }
        else
        {
            updateChildSelection(levelLayout, 5);
            return "10";
        }
    }

    public static void setHintWithSize(String hint, int hintSize, EditText view)
    {
        SpannableString sp = new SpannableString(hint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(hintSize, true);
        // The size span covers the whole hint and is in dip, since the second constructor argument
        // is true; the SpannedString is an immutable copy handed to setHint.
        sp.setSpan(ass, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString temp = new SpannedString(sp);
        view.setHint(temp);
    }

    public static void copyToClipboard(Context context, String wxCode) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The plain-text setText call replaces whatever clip was there.
        clip.setText(wxCode); // 复制
    }

    /**
     * For n from 1 to 5, children 0 to n-1 are selected; any other n deselects every child.
     * Children past the fifth are always deselected, and a layout with fewer than n children has
     * all of them selected.
     */
    private static void updateChildSelection(LinearLayout levelLayout, int userLevel)
    {
        int childCount = levelLayout.getChildCount();
        for(int i=0; i<childCount; ++i)
        {
            View child = levelLayout.getChildAt(i);
            if(userLevel == 1)
            {
                if(i == 0)
                {
                    child.setSelected(true);
                }
                else
                {
                    child.setSelected(false);
                }
            }
            else if(userLevel == 2)
            {
                if(i == 0 || i == 1)
                {
                    child.setSelected(true);
                }
                else
                {
                    child.setSelected(false);
                }
            }
            else if(userLevel == 3)
            {
                if(i == 0 || i == 1 || i == 2)
                {
                    child.setSelected(true);
                }
                else
                {
                    child.setSelected(false);
                }
            }
            else if(userLevel == 4)
            {
                if(i == 0 || i == 1 || i == 2 || i == 3)
                {
                    child.setSelected(true);
                }
                else
                {
                    child.setSelected(false);
                }
            }
            else if(userLevel == 5)
            {
                if(i == 0 || i == 1 || i == 2 || i == 3 || i == 4)
                {
                    child.setSelected(true);
                }
                else
                {
                    child.setSelected(false);
                }
            }
            else
            {
                child.setSelected(false);
            }
        }
    }

    public static void openQqChat(Activity activity, String qqNumber) {
        Intent intent = new Intent();
        // The number is placed into the mqqwpa URI without escaping; startActivity throws
        // ActivityNotFoundException when no installed app handles the scheme.
        intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber + "&version=1"));
        intent.setAction(Intent.ACTION_VIEW);
        activity.startActivity(intent);
    }

    public static void openUrl(Activity activity, String html) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(html));
        intent.setAction(Intent.ACTION_VIEW);
        activity.startActivity(intent);
    }

    public static Bitmap captureBlurred(View mDownView) {
        // The view must already be laid out, since createBitmap throws on a width or height of 0.
        Bitmap mCaptureBitmap = Bitmap.createBitmap(mDownView.getWidth(), mDownView.getHeight(), Bitmap.Config.ARGB_8888);
        mDownView.draw(new Canvas(mCaptureBitmap));//产生截图图片
        // The capture is returned with 20-pixel rounded corners.
        return roundCorners(mCaptureBitmap, 20);
    }

    private static Bitmap roundCorners(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // Clears to transparent and draws an opaque rounded mask. SRC_IN then keeps the view's
        // pixels only where the mask is, so the corners stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

}
