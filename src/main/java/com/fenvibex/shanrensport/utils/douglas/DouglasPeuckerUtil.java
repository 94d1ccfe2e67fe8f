/*
 * Simplifies a polyline with the Douglas-Peucker method for three point types: map LatLng, PointXY
 * and chart Entry. Each getDouglasPeucker* method finds the interior point farthest from the chord
 * joining the first and last points. If that distance is above the threshold, it splits the list
 * there, recurses on both halves and joins the results. Otherwise it keeps only the two ends. Each
 * distance is a triangle height: helen gives the area from the three side lengths, and height =
 * 2·area / chord length.
 */
package com.fenvibex.shanrensport.utils.douglas;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 道格拉斯-普克（Douglas-Peucker）数据抽稀算法工具类
 */
public class DouglasPeuckerUtil {

    /**
     * 抽稀
     * @param pointList 点的集合，包括经纬度
     * @param threshold 容差。距离在容差范围内的点都舍弃
     * @return 返回抽稀后的点的集合,包括经纬度
     */
    public static List<LatLng> getDouglasPeuckerLatlng(List<LatLng> pointList,double threshold) {
        int s = pointList.size();
        LatLng latLng_start, latLng_end, s_end;
        double maxDistance = 0;
        List<LatLng> qulst_child1, qulst = new ArrayList<>();
        int b = 0;
        //首尾点不删除
        for (int i = 1; i < s - 1; i++) {
            s_end = pointList.get(i);//获取中间点
            latLng_start = pointList.get(0);//获取起始位置点
            latLng_end = pointList.get(s - 1);//获取终止点
            // Keeps the farthest interior point seen so far; strict > keeps the earliest index on
            // ties, and b stays 0 when no interior point has a distance above 0.
            double HBLatlng = HLatlng(s_end, latLng_start, latLng_end);
            if (HBLatlng > maxDistance) {
                maxDistance = HBLatlng;
                b = i;//保存点信息
            }
        }

        //递归遍历大于容差的点的集合
        if (maxDistance > threshold) {
            // Index b goes into both halves, so each half keeps it as an endpoint. When
            // maxDistance > threshold >= 0, b lies between 1 and s-2, so both halves (b+1 and s-b
            // points) are shorter than the input and the recursion ends.
            List<LatLng> pointL1 = new ArrayList();//递归记录的点
            List<LatLng> pointL2 = new ArrayList();//递归记录的点
            for (int i = 0; i < s; i++) {
                if (i <= b) {
                    pointL1.add(pointList.get(i));//保存点的集合
                    if (i == b) {
                        pointL2.add(pointList.get(i));//保存点的集合
                    }
                } else {
                    pointL2.add(pointList.get(i));//保存点的集合
                }
            }
            qulst_child1 = new ArrayList<>();
            List<LatLng> qulst_child2 = new ArrayList<>();
            // Example with PointXY (0,0),(1,2),(2,0) and threshold 1: height 2 > 1 splits at index
            // 1, each half returns its two ends, and dropping the repeated (1,2) gives all three
            // points back.
            qulst_child1 = getDouglasPeuckerLatlng(pointL1, threshold);//大于容差递归调用筛选点
            qulst_child2 = getDouglasPeuckerLatlng(pointL2, threshold);//大于容差递归调用筛选点
            qulst_child2.remove(0);//减去中间的一个重复点
            qulst_child1.addAll(qulst_child2);//合并集合
            qulst = qulst_child1;
        } else {
            // Also reached for one- or two-point lists, where the loop never runs; a single point
            // comes back twice, and an empty list makes get(0) throw.
            qulst.add(pointList.get(0));//小于容差不递归，首尾点加入数组
            qulst.add(pointList.get(s - 1));
        }
        return qulst;
    }

    /**
     * 通过公式计算出点到直线的距离
     *
     * @param latLng_s 中间点
     * @param latLng_f 起始位置点
     * @param latLng_e 终止点
     * @return 中间点到直线的距离大小
     */
    public static double HLatlng(LatLng latLng_s, LatLng latLng_f, LatLng latLng_e) {

        double hHDistance = 0;
        double a, b, c;
        // The three sides of the triangle are point to start (a), point to end (b) and the chord
        // itself (c), all from DistanceUtil, so the threshold is in the same unit.
        c = DistanceUtil.getDistance(latLng_f,latLng_e);// 直线两端经纬度的距离
        a = DistanceUtil.getDistance(latLng_s,latLng_f);// 点到直线一端的距离
        b = DistanceUtil.getDistance(latLng_s,latLng_e);// 点到直线另一端的距离
        // When start and end coincide, c is 0 and there is no line, so the distance to the
        // shared end point is used instead.
        if (c == 0) {
            return a;
        }
        // Height over base c equals twice the area divided by c, e.g. sides √5, √5, 2 give area 2
        // and height 2.
        hHDistance = (helen(a, b, c) * 2) / c;
        return hHDistance;
    }

    /**
     * 海伦公式，返回三角面积
     *
     * @param a 三角形边
     * @param b 三角形边
     * @param c 三角形边
     */
    public static double helen(double a, double b, double c) {
        // p is the semi-perimeter; for sides √5, √5, 2 the product is 3.236·1·1·1.236 ≈ 4, giving
        // 2. For nearly collinear points, rounding can push the product below 0, so the result is
        // NaN, and a NaN distance never passes the > test in the callers.
        double p = (a + b + c) / 2;
        return Math.sqrt(p * (p - a) * (p - b) * (p - c));
    }
    /**
     * Same algorithm as getDouglasPeuckerLatlng, with plane distances from HPoint; the int
     * threshold is widened to double in the comparison.
     */
    public static List<PointXY> getDouglasPeuckerPoint(List<PointXY> pointList, int threshold) {
        int s = pointList.size();
        PointXY latLng_start, latLng_end, s_end;
        double maxDistance = 0;
        List<PointXY> qulst_child1, qulst = new ArrayList<>();
        int b = 0;
        //首尾点不删除
        for (int i = 1; i < s - 1; i++) {
            s_end = pointList.get(i);//获取中间点
            latLng_start = pointList.get(0);//获取起始位置点
            latLng_end = pointList.get(s - 1);//获取终止点
            double HBLatlng = HPoint(s_end,latLng_start,latLng_end);
            if (HBLatlng > maxDistance) {
                maxDistance = HBLatlng;
                b = i;//保存点信息
            }
        }

        //递归遍历大于容差的点的集合
        if (maxDistance > threshold) {
            List<PointXY> pointL1 = new ArrayList();//递归记录的点
            List<PointXY> pointL2 = new ArrayList();//递归记录的点
            for (int i = 0; i < s; i++) {
                if (i <= b) {
                    pointL1.add(pointList.get(i));//保存点的集合
                    if (i == b) {
                        pointL2.add(pointList.get(i));//保存点的集合
                    }
                } else {
                    pointL2.add(pointList.get(i));//保存点的集合
                }
            }
            qulst_child1 = new ArrayList<>();
            List<PointXY> qulst_child2 = new ArrayList<>();
            qulst_child1 = getDouglasPeuckerPoint(pointL1, threshold);//大于容差递归调用筛选点
            qulst_child2 = getDouglasPeuckerPoint(pointL2, threshold);//大于容差递归调用筛选点
            qulst_child2.remove(0);//减去中间的一个重复点
            qulst_child1.addAll(qulst_child2);//合并集合
            qulst = qulst_child1;
        } else {
            qulst.add(pointList.get(0));//小于容差不递归，首尾点加入数组
            qulst.add(pointList.get(s - 1));
        }
        return qulst;
    }
    /**
     * Triangle height of the middle point over the start–end line, using straight-line distances
     * instead of DistanceUtil.
     */
    public static double HPoint(PointXY latLng_s, PointXY latLng_f, PointXY latLng_e) {

        double hHDistance = 0;
        double a, b, c;
        c = distance(latLng_f,latLng_e);// 直线两端点的距离
        a = distance(latLng_s,latLng_f);// 点到直线一端的距离
        b = distance(latLng_s,latLng_e);// 点到直线另一端的距离
        hHDistance = (helen(a, b, c) * 2) / c;
        return hHDistance;
    }
    public static double distance(PointXY pointXY1, PointXY pointXY2){
        // Both coordinates are converted to double before subtracting, so the difference and the
        // squares are computed in double.
        double dx = (double) pointXY1.x - (double) pointXY2.x;
        double dy = (double) pointXY1.y - (double) pointXY2.y;
        return Math.sqrt(dx * dx + dy * dy);

    }

    /**
     * Same algorithm again for chart entries, measuring in the x/y value space of the entries
     * through HEntry.
     */
    public static List<Entry> getDouglasPeuckerEntry(List<Entry> pointList, double threshold) {
        int s = pointList.size();
        Entry latLng_start, latLng_end, s_end;
        double maxDistance = 0;
        List<Entry> qulst_child1, qulst = new ArrayList<>();
        int b = 0;
        //首尾点不删除
        for (int i = 1; i < s - 1; i++) {
            s_end = pointList.get(i);//获取中间点
            latLng_start = pointList.get(0);//获取起始位置点
            latLng_end = pointList.get(s - 1);//获取终止点
            double HBLatlng = HEntry(s_end,latLng_start,latLng_end);
            if (HBLatlng > maxDistance) {
                maxDistance = HBLatlng;
                b = i;//保存点信息
            }
        }

        //递归遍历大于容差的点的集合
        if (maxDistance > threshold) {
            List<Entry> pointL1 = new ArrayList();//递归记录的点
            List<Entry> pointL2 = new ArrayList();//递归记录的点
            for (int i = 0; i < s; i++) {
                if (i <= b) {
                    pointL1.add(pointList.get(i));//保存点的集合
                    if (i == b) {
                        pointL2.add(pointList.get(i));//保存点的集合
                    }
                } else {
                    pointL2.add(pointList.get(i));//保存点的集合
                }
            }
            qulst_child1 = new ArrayList<>();
            List<Entry> qulst_child2 = new ArrayList<>();
            qulst_child1 = getDouglasPeuckerEntry(pointL1, threshold);//大于容差递归调用筛选点
            qulst_child2 = getDouglasPeuckerEntry(pointL2, threshold);//大于容差递归调用筛选点
            qulst_child2.remove(0);//减去中间的一个重复点
            qulst_child1.addAll(qulst_child2);//合并集合
            qulst = qulst_child1;
        } else {
            qulst.add(pointList.get(0));//小于容差不递归，首尾点加入数组
            qulst.add(pointList.get(s - 1));
        }
        return qulst;
    }
    /**
     * Triangle height of the middle entry over the start–end line, with distances from
     * distanceEntry.
     */
    public static double HEntry(Entry latLng_s, Entry latLng_f, Entry latLng_e) {

        double hHDistance = 0;
        double a, b, c;
        c = distanceEntry(latLng_f,latLng_e);// 直线两端点的距离
        a = distanceEntry(latLng_s,latLng_f);// 点到直线一端的距离
        b = distanceEntry(latLng_s,latLng_e);// 点到直线另一端的距离
        hHDistance = (helen(a, b, c) * 2) / c;
        return hHDistance;
    }
    public static double distanceEntry(Entry pointXY1, Entry pointXY2){
        // getX and getY are widened to double before the subtraction, the same way distance
        // handles PointXY.
        double dx = (double) pointXY1.getX() - (double) pointXY2.getX();
        double dy = (double) pointXY1.getY() - (double) pointXY2.getY();
        return Math.sqrt(dx * dx + dy * dy);

    }
}
