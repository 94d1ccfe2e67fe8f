/*
 * Draws views into bitmaps for screenshots. getBitmapByView and getBitmapByRl size a white RGB_565
 * bitmap from the summed heights of non-GONE children, draw the container into it, and for type 3
 * crop off the top 200 pixels. getbBitmap and takeScreenShot also write their bitmap to a fixed
 * PNG path through savePic. getScreenSize supplies the display height used for the type-2 padding.
 */
package com.fenvibex.shanrensport.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fenvibex.shanrensport.common.MyApplication;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description : 长截图工具类
 */
public class LongScreenshotUtil {

    private static String TAG = "LongScreenshotUtil";


    /**
     * The height comes from the children, so the bitmap covers their full laid-out height rather
     * than just the visible viewport of the scroll view.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView, int type) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // 判断子view是否隐藏
            if (scrollView.getChildAt(i).getVisibility() != View.GONE) {
                h += scrollView.getChildAt(i).getHeight();
            } else {
                LogUtil.e("View.GONE index = " + i);
            }
        }
        LogUtil.e("实际高度:" + h);
        // Returns null rather than creating a zero-height bitmap, which Bitmap.createBitmap
        // rejects.
        if (h == 0) {
            return bitmap;
        }
        LogUtil.e("实际宽度: scrollView.getWidth = " + scrollView.getWidth());
        // RGB_565 has no alpha channel, so eraseColor paints white wherever the drawn views are
        // transparent.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.parseColor("#ffffff"));
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        if (type == 3) {//type=3 做分享操作，去掉头部数据
            LogUtil.e("分享截图 数据详情部分，剪裁头部view startH = 200");
            // Crops from y = 200 downward: with h = 1000 the result is 800 rows tall. This needs h
            // above 200.
            Bitmap src = Bitmap.createBitmap(bitmap, 0, 200, scrollView.getWidth(), h - 200);
            return src;
        }
        return bitmap;
    }

    public static Bitmap getBitmapByRl(RelativeLayout rl, int type) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < rl.getChildCount(); i++) {
            // 判断子view是否隐藏
            if (rl.getChildAt(i).getVisibility() != View.GONE) {
                h += rl.getChildAt(i).getHeight();
            } else {
                LogUtil.e("View.GONE index = " + i);
            }
        }
        LogUtil.e("实际高度:" + h);
        // Type 2 adds a tenth of the screen height: on a 2000-pixel-tall display, h grows by 200.
        if(type==2){
            //风格分区，底部地址就是底部位置+这个高度
            h += getScreenSize(MyApplication.getInstance()) / 10;
            LogUtil.e("增加高度:" + h);
        }
        LogUtil.e("实际宽度: scrollView.getWidth = " + rl.getWidth());
        bitmap = Bitmap.createBitmap(rl.getWidth(), h, Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.parseColor("#ffffff"));
        final Canvas canvas = new Canvas(bitmap);
        rl.draw(canvas);
        if (type == 3) {//type=3 做分享操作，去掉头部数据
            LogUtil.e("分享截图 数据详情部分，剪裁头部view startH = 200");
            Bitmap src = Bitmap.createBitmap(bitmap, 0, 200, rl.getWidth(), h - 200);
            return src;
        }
        return bitmap;
    }




    /**
     * Sums only the rows the ListView currently has attached as children, renders them into
     * ARGB_8888 and also saves the image as a PNG.
     */
    public static Bitmap getbBitmap(ListView listView) {
        int h = 0;
        for (int i = 0; i < listView.getChildCount(); i++) {
            h += listView.getChildAt(i).getHeight();
        }
        // Logs the view's own height, not the summed h used for the bitmap.
        Log.d(TAG, "list 高度:" + listView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(listView.getWidth(), h, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bitmap);
        listView.draw(canvas);

        savePic(bitmap, "/sdcard/screen_test.png");
        return bitmap;
    }


    /**
     * 截取屏幕
     *
     * @return
     */
    public static Bitmap takeScreenShot(Activity activity) {
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        // Enabling and building the drawing cache makes getDrawingCache return the rendered decor
        // view.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();

        // 获取状态栏高度
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is used as the status bar height.
        int statusBarHeight = frame.top;
        System.out.println(statusBarHeight);

        // 获取屏幕长和高
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Drops the status bar rows: with display height 2000 and status bar 80, the result is
        // 1920 rows starting at y = 80.
        Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, width, height - statusBarHeight);
        // The drawing cache is released once the crop has been taken.
        view.destroyDrawingCache();
        savePic(b, "/sdcard/screen_test.png");
        return b;
    }

    /**
     * 保存到sdcard
     *
     * @param b
     * @param strFileName
     */
    public static void savePic(Bitmap b, String strFileName) {
        // Writes PNG, a lossless format that ignores the quality value 90. I/O errors are printed,
        // not thrown, and the finally block closes the stream again after the close in the try
        // block.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(strFileName);
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns only the display height in pixels, despite the method name.
     */
    public static int getScreenSize(Context context) {
        //先获取当前手机的宽与高的具体像素,
        WindowManager wm =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }

}
