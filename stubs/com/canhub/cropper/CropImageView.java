/*
 * Stand-in for Android-Image-Cropper's CropImageView (com.canhub.cropper): the served cropper needs
 * libraries that are not served. It loads an image from a Uri on a worker thread (turned upright by
 * its EXIF orientation, at most 2048 px a side), shows it fitted in the view under a crop window
 * (80 % of the image, centred, moved by dragging), and crops the window's part, resizes it as asked
 * and writes it to the given Uri or a cache file. The listeners are called on the main thread.
 */
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends AppCompatImageView {

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public enum RequestSizeOptions { NONE, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    /** The outcome of a crop: the Uri written, or the error that stopped it. */
    public static class CropResult {

        private final Uri mUri;
        private final Exception mError;

        CropResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        public boolean isSuccessful() {
            return mError == null;
        }

        public Exception getError() {
            return mError;
        }

        /** The file path of the cropped image; a content Uri is first copied to a cache file. */
        public String getUriFilePath(Context context, boolean uniqueName) {
            if (mUri == null) {
                return null;
            }
            if ("file".equals(mUri.getScheme())) {
                return mUri.getPath();
            }
            File file = new File(context.getCacheDir(), "cropped" + (uniqueName ? "_" + System.currentTimeMillis() : ""));
            try (InputStream in = context.getContentResolver().openInputStream(mUri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file.getPath();
            } catch (IOException e) {
                return null;
            }
        }
    }

    private static final int MAX_SIDE = 2048;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mShadePaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSetImageUriCompleteListener mSetImageListener;
    private OnCropImageCompleteListener mCropListener;
    private Bitmap mBitmap;
    /** The crop window, in the bitmap's pixels. */
    private final RectF mCrop = new RectF();
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mShadePaint.setColor(Color.argb(0x88, 0, 0, 0));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        mSetImageListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mCropListener = listener;
    }

    /**
     * The library's view cancels a load still running when a new one starts. Here each call runs
     * on its own thread, so two quick calls may finish in either order.
     */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = load(uri);
            } catch (Exception e) {
                error = e;
            }
            Bitmap loaded = bitmap;
            Exception failure = error;
            mMainHandler.post(() -> {
                if (loaded != null) {
                    mBitmap = loaded;
                    float dx = loaded.getWidth() * 0.1f;
                    float dy = loaded.getHeight() * 0.1f;
                    mCrop.set(dx, dy, loaded.getWidth() - dx, loaded.getHeight() - dy);
                    setImageBitmap(loaded);
                }
                if (mSetImageListener != null) {
                    mSetImageListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }).start();
    }

    /**
     * Only the window's rectangle is cut here. The library's rotation, flipping and aspect-ratio
     * settings have no counterpart.
     */
    public void croppedImageAsync(Bitmap.CompressFormat format, int quality, int reqWidth, int reqHeight,
                                  RequestSizeOptions options, Uri customOutputUri) {
        Bitmap source = mBitmap;
        Rect window = new Rect();
        mCrop.round(window);
        new Thread(() -> {
            CropResult result;
            try {
                if (source == null) {
                    throw new IllegalStateException("No image to crop");
                }
                Bitmap cropped = Bitmap.createBitmap(source, window.left, window.top, window.width(), window.height());
                cropped = resize(cropped, reqWidth, reqHeight, options);
                Uri uri = customOutputUri != null ? customOutputUri : Uri.fromFile(new File(getContext().getCacheDir(),
                        "cropped_" + System.currentTimeMillis() + "." + format.name().toLowerCase()));
                try (OutputStream out = "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath())
                        : getContext().getContentResolver().openOutputStream(uri)) {
                    if (out == null || !cropped.compress(format, quality, out)) {
                        throw new IOException("Cannot write " + uri);
                    }
                }
                result = new CropResult(uri, null);
            } catch (Exception e) {
                result = new CropResult(null, e);
            }
            CropResult done = result;
            mMainHandler.post(() -> {
                if (mCropListener != null) {
                    mCropListener.onCropImageComplete(this, done);
                }
            });
        }).start();
    }

    private Bitmap load(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        int degrees;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap resize(Bitmap bitmap, int width, int height, RequestSizeOptions options) {
        if (options == RequestSizeOptions.NONE || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (options == RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (options == RequestSizeOptions.RESIZE_INSIDE && scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The crop window in view coordinates. */
    private RectF windowOnView() {
        RectF rect = new RectF(mCrop);
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    /**
     * Only the shade and a plain frame are drawn here, with no corner handles or guidelines as the
     * library draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        RectF w = windowOnView();
        canvas.drawRect(0, 0, getWidth(), w.top, mShadePaint);
        canvas.drawRect(0, w.bottom, getWidth(), getHeight(), mShadePaint);
        canvas.drawRect(0, w.top, w.left, w.bottom, mShadePaint);
        canvas.drawRect(w.right, w.top, getWidth(), w.bottom, mShadePaint);
        canvas.drawRect(w, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float[] scale = new float[9];
            getImageMatrix().getValues(scale);
            float dx = (event.getX() - mLastX) / scale[Matrix.MSCALE_X];
            float dy = (event.getY() - mLastY) / scale[Matrix.MSCALE_Y];
            dx = Math.max(-mCrop.left, Math.min(dx, mBitmap.getWidth() - mCrop.right));
            dy = Math.max(-mCrop.top, Math.min(dy, mBitmap.getHeight() - mCrop.bottom));
            mCrop.offset(dx, dy);
            invalidate();
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
