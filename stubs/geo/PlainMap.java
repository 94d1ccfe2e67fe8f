/*
 * Stand-in map view shared by the Baidu, Google and Mapbox map stand-ins: the map renderers can't
 * be had here, so this View holds what the app puts on a map (polylines, markers) and draws them
 * plainly projected (equirectangular, no tiles) over the area the camera was set to, or over all
 * shapes when no camera was set. It also gives the snapshot bitmap and turns a view position back
 * into a coordinate.
 */
package geo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PlainMap extends View {

    /** A polyline, or a marker (one point, drawn with its icon resource). */
    public static final class Shape {
        public final List<double[]> points = new ArrayList<>();
        public boolean marker;
        public int color = Color.BLUE;
        public float width = 5;
        public int icon;
        public float z;
    }

    private static final double MIN_SPAN = 0.002;
    public final List<Shape> shapes = new ArrayList<>();
    /** south, west, north, east of the camera; null (and no centreZoom) follows the shapes. */
    private double[] box;
    /** lat, lon, zoom of the camera, kept as such so that the box follows the view's size. */
    private double[] centreZoom;
    private int padding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlainMap(Context context) {
        super(context);
    }

    public PlainMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Shape add(Shape shape) {
        shapes.add(shape);
        postInvalidate();
        return shape;
    }

    public void clearShapes() {
        shapes.clear();
        postInvalidate();
    }

    /** Shows the box, keeping padding pixels free on each side. */
    public void show(double south, double west, double north, double east, int padding) {
        box = new double[]{south, west, north, east};
        centreZoom = null;
        this.padding = Math.max(0, padding);
        postInvalidate();
    }

    /** Shows the centre at a zoom level (256 px tiles: 360 / 256 / 2^zoom degrees a pixel). */
    public void show(double lat, double lon, float zoom) {
        box = null;
        centreZoom = new double[]{lat, lon, zoom};
        padding = 0;
        postInvalidate();
    }

    /** The box shown: the camera's, else the shapes' bounds; a box is widened to a minimal span. */
    public double[] shown() {
        double[] b = box;
        if (centreZoom != null) {
            double deg = 360 / 256.0 / Math.pow(2, centreZoom[2]);
            double halfW = width() / 2.0 * deg, halfH = height() / 2.0 * deg * Math.cos(Math.toRadians(centreZoom[0]));
            return new double[]{centreZoom[0] - halfH, centreZoom[1] - halfW, centreZoom[0] + halfH, centreZoom[1] + halfW};
        }
        if (b == null) {
            b = new double[]{90, 180, -90, -180};
            for (Shape s : shapes) {
                for (double[] p : s.points) {
                    b[0] = Math.min(b[0], p[0]);
                    b[1] = Math.min(b[1], p[1]);
                    b[2] = Math.max(b[2], p[0]);
                    b[3] = Math.max(b[3], p[1]);
                }
            }
            if (b[0] > b[2]) b = new double[]{0, 0, 0, 0};
        }
        double cy = (b[0] + b[2]) / 2, cx = (b[1] + b[3]) / 2;
        double hy = Math.max(MIN_SPAN, b[2] - b[0]) / 2, hx = Math.max(MIN_SPAN, b[3] - b[1]) / 2;
        return new double[]{cy - hy, cx - hx, cy + hy, cx + hx};
    }

    public double[] center() {
        double[] b = shown();
        return new double[]{(b[0] + b[2]) / 2, (b[1] + b[3]) / 2};
    }

    public float zoom() {
        double[] b = shown();
        return (float) (Math.log(360.0 * width() / 256 / (b[3] - b[1])) / Math.log(2));
    }

    private int width() {
        return getWidth() > 0 ? getWidth() : 512;
    }

    private int height() {
        return getHeight() > 0 ? getHeight() : 512;
    }

    /** {scale px/degree, centre lat, centre lon, cos(centre lat)} */
    private double[] projection() {
        double[] b = shown();
        double cy = (b[0] + b[2]) / 2, cx = (b[1] + b[3]) / 2, cos = Math.cos(Math.toRadians(cy));
        double w = Math.max(1, width() - 2 * padding), h = Math.max(1, height() - 2 * padding);
        return new double[]{Math.min(w / ((b[3] - b[1]) * cos), h / (b[2] - b[0])), cy, cx, cos};
    }

    public float[] toScreen(double lat, double lon) {
        double[] p = projection();
        return new float[]{(float) (width() / 2.0 + (lon - p[2]) * p[3] * p[0]), (float) (height() / 2.0 - (lat - p[1]) * p[0])};
    }

    public double[] fromScreen(float x, float y) {
        double[] p = projection();
        return new double[]{p[1] - (y - height() / 2.0) / p[0], p[2] + (x - width() / 2.0) / p[0] / p[3]};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEFEDE6);
        List<Shape> sorted = new ArrayList<>(shapes);
        sorted.sort((a, b) -> Float.compare(a.z, b.z));
        for (Shape s : sorted) {
            if (s.points.isEmpty()) continue;
            if (s.marker) {
                float[] xy = toScreen(s.points.get(0)[0], s.points.get(0)[1]);
                Bitmap icon = s.icon != 0 ? BitmapFactory.decodeResource(getResources(), s.icon) : null;
                if (icon != null) {
                    canvas.drawBitmap(icon, xy[0] - icon.getWidth() / 2f, xy[1] - icon.getHeight(), null);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.RED);
                    canvas.drawCircle(xy[0], xy[1], 12, paint);
                }
            } else {
                Path path = new Path();
                for (int i = 0; i < s.points.size(); i++) {
                    float[] xy = toScreen(s.points.get(i)[0], s.points.get(i)[1]);
                    if (i == 0) path.moveTo(xy[0], xy[1]);
                    else path.lineTo(xy[0], xy[1]);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(s.color);
                paint.setStrokeWidth(s.width);
                canvas.drawPath(path, paint);
            }
        }
    }

    /** What the view shows, as a bitmap of its size (512 x 512 before layout). */
    public Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getWidth() > 0) draw(canvas);
        else onDraw(canvas);
        return bitmap;
    }
}
