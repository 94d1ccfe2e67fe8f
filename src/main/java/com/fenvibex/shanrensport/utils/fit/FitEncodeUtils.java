/*
 * Exports a recorded track from a TracksBean summary and its PointBean samples.
 * encodeExampleActivity writes a FIT activity into the cache "fit" directory in a fixed order:
 * file id, creator, one record per point, one lap, one session and one activity, then close. When
 * push is 1, it uploads the file through MyStravaAPI on a new thread. shareFile offers any
 * existing file to other apps through an Android send chooser. createGPXFile writes the same
 * points as a one-track GPX document through the Rx-based gpx library.
 */
package com.fenvibex.shanrensport.utils.fit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import co.beeline.gpx.Gpx;
import co.beeline.gpx.Metadata;
import co.beeline.gpx.Route;
import co.beeline.gpx.Track;
import co.beeline.gpx.TrackPoint;
import co.beeline.gpx.TrackSegment;
import co.beeline.gpx.Waypoint;

import com.hjq.toast.Toaster;
import com.garmin.fit.Activity;
import com.garmin.fit.ActivityMesg;
import com.garmin.fit.DateTime;
import com.garmin.fit.Event;
import com.garmin.fit.EventType;
import com.garmin.fit.FileCreatorMesg;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.LapMesg;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.garmin.fit.SubSport;
import com.fenvibex.garmin.fit.upload.MyStravaAPI;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.UriUtil;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FitEncodeUtils {

    /**
     * The file name comes only from the start time, so the file acts as a cache: a track whose
     * file already exists is never encoded again.
     */
    public static void encodeExampleActivity(final TracksBean tracksBean, final List<PointBean> listPoint, final int push) {
        LogUtil.e("Encode Example Activity FIT File");
        String filename = DateUtils.getTimesToString(tracksBean.getStarttime())+".fit";
        final File file = new File(CacheUtils.getSaveDir("fit"), filename);
        if (file.exists()) {
            // For an existing file, the upload uses the file's own name as its title, and no
            // exception handler is installed on this thread.
            if(push==1){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MyStravaAPI.shareFit(file, file.getName(),tracksBean.getShanrensport(),""+tracksBean.getStarttime());
                    }
                }).start();
            }
            return;
        }
        // This check comes after the existing-file branch, so an already encoded file is still
        // uploaded even when listPoint is empty.
        if (listPoint.isEmpty()) {
            LogUtil.e("No points to encode " + filename);
            return;
        }
        FileEncoder encode = null;
        try {
            // If the encoder cannot open the file, the method returns before any message is
            // written and before any upload.
            encode = new FileEncoder(file, Fit.ProtocolVersion.V2_0);
        } catch (FitRuntimeException e) {
            LogUtil.e("Error opening file " + filename);
            return;
        }
        FileIdMesg fileIdMesg = new FileIdMesg();
        // Every FIT time in this method subtracts the same 631065600 from a seconds value, so
        // getStarttime, getEndtime and getCurrenttime are read as seconds (createGPXFile
        // multiplies the same point time by 1000).
        fileIdMesg.setTimeCreated(new DateTime(tracksBean.getStarttime() - 631065600L));
        fileIdMesg.setProductName("Discovery");
        fileIdMesg.setManufacturer(1);
        fileIdMesg.setGarminProduct(2226);
        fileIdMesg.setNumber(1);
        fileIdMesg.setType(com.garmin.fit.File.ACTIVITY);
        encode.write(fileIdMesg); // Encode the FileIDMesg
        FileCreatorMesg fileCreatorMesg = new FileCreatorMesg();
        fileCreatorMesg.setSoftwareVersion(134);
        fileCreatorMesg.setHardwareVersion((short) 144);
        encode.write(fileCreatorMesg); // Encode the FileCreatorMesg
        RecordMesg recordMesg = new RecordMesg();
        // One RecordMesg is refilled and written for each point, so every field is set again on
        // each pass. Local numbers 1 to 4 give the record, lap, session and activity messages
        // separate local definitions.
        recordMesg.setLocalNum(1);

        for (int i = 0; i < listPoint.size(); i++) {
            PointBean point = listPoint.get(i);
            double latitude = point.getLatitued();
            double longitude = point.getLongitude();
            // Writes each coordinate back into the caller's bean narrowed to float, while the
            // record below uses the original double values.
            point.setLatitued((float) latitude);
            point.setLongitude((float) longitude);
            recordMesg.setTimestamp(new DateTime(point.getCurrenttime() - 631065600L));
            // 度数转换为 FIT 的 semicircles（2^31 / 180）
            recordMesg.setPositionLat((int) (latitude * 1.1930464E07F));//纬度
            // Example: longitude 120.0 × 11930464 = 1431655680, and 180.0 gives 2147483520, both
            // within int range.
            recordMesg.setPositionLong((int) (longitude * 1.1930464E07F));//经度
            recordMesg.setDistance(point.getDistance());//距离
            recordMesg.setAltitude(point.getHaiba());//海拔
            // Stored speed is divided by 360 and slope by 100, so a slope of 5 is written as a
            // grade of 0.05.
            recordMesg.setSpeed(point.getSpeed() / 360.0f);
            recordMesg.setGrade(point.getSlope() / 100.0f);
            recordMesg.setPower(point.getPower());
            recordMesg.setHeartRate((short) point.getHeartrete());//hr
            recordMesg.setCadence((short) point.getCadence());//cadence
            encode.write(recordMesg);
        }
        // At least one point is required; an empty list returns before the encoder is opened.
        PointBean pointBegin = listPoint.get(0);
        PointBean pointEnd = listPoint.get(listPoint.size() - 1);
        // Shared by the lap and session. Example: a distance of 36000 over a run time of 3600
        // gives 10, and 10 / 3.6 ≈ 2.78.
        double avg_speed = tracksBean.getHangAllJuLi() / tracksBean.getRunTime() / 3.6f;
        LapMesg lapMesg = new LapMesg();
        lapMesg.setLocalNum(2);
        // The lap covers the whole track, from start time to end time, and starts and ends at the
        // first and last points.
        lapMesg.setTimestamp(new DateTime(tracksBean.getEndtime() - 631065600L));
        lapMesg.setStartTime(new DateTime(tracksBean.getStarttime() - 631065600L));
        lapMesg.setStartPositionLat((int) (pointBegin.getLatitued() * 1.1930464E07F));
        lapMesg.setStartPositionLong((int) (pointBegin.getLongitude() * 1.1930464E07F));
        lapMesg.setEndPositionLat((int) (pointEnd.getLatitued() * 1.1930464E07F));
        lapMesg.setEndPositionLong((int) (pointEnd.getLongitude() * 1.1930464E07F));
        lapMesg.setTotalElapsedTime(tracksBean.getAllTime() * 1.0f);
        lapMesg.setTotalTimerTime(tracksBean.getRunTime() * 1.0f);
        lapMesg.setTotalDistance(tracksBean.getHangAllJuLi());
        lapMesg.setTotalMovingTime((float) (tracksBean.getRunTime() * 1.0f));
        lapMesg.setMessageIndex(0);
        // Calories are divided by 1000 and truncated, so 450700 becomes 450.
        lapMesg.setTotalCalories((int) (tracksBean.getHangAllKcal() / 1000.0f));
        lapMesg.setAvgSpeed((float) avg_speed); // m/s
        lapMesg.setMaxSpeed(tracksBean.getMaxSpeed() / 3.6f); // m/s
        lapMesg.setAvgPower(tracksBean.getAvg_power());
        lapMesg.setMaxPower(tracksBean.getMax_power());
        lapMesg.setTotalAscent((int) tracksBean.getUpDistance());
        lapMesg.setMaxAltitude(tracksBean.getMaxHaiba());
        lapMesg.setMinAltitude(tracksBean.getLeasthaiba());
        lapMesg.setEvent(Event.getByValue((short) 9));
        lapMesg.setEventType(EventType.getByValue((short) 1));
        lapMesg.setAvgHeartRate((short) tracksBean.getHeartrete());
        lapMesg.setMaxHeartRate((short) tracksBean.getMaxHeartrete());
        lapMesg.setAvgCadence((short) tracksBean.getCadence());
        lapMesg.setMaxCadence((short) tracksBean.getMaxCadence());
        // A sport value of 2 maps to running/street, 0 or 1 to cycling/road, and 3 to
        // walking/speed walking; any other value leaves sport and sub-sport unset on both the lap
        // and the session.
        if (tracksBean.getShanrensport() == 2) {
            lapMesg.setSport(Sport.RUNNING);
        } else if (tracksBean.getShanrensport() == 1 || tracksBean.getShanrensport() == 0) {
            lapMesg.setSport(Sport.CYCLING);
        } else if (tracksBean.getShanrensport() == 3) {
            lapMesg.setSport(Sport.WALKING);
        }
        if (tracksBean.getShanrensport() == 2) {
            lapMesg.setSubSport(SubSport.STREET);
        } else if (tracksBean.getShanrensport() == 1 || tracksBean.getShanrensport() == 0) {
            lapMesg.setSubSport(SubSport.ROAD);
        } else if (tracksBean.getShanrensport() == 3) {
            lapMesg.setSubSport(SubSport.SPEED_WALKING);
        }
        encode.write(lapMesg);
        // The session repeats the lap totals and points to a single lap at index 0. Its ascent and
        // descent come from the total up and down heights rather than getUpDistance.
        SessionMesg sessionMesg = new SessionMesg();
        sessionMesg.setLocalNum(3);
        sessionMesg.setTimestamp(new DateTime(tracksBean.getEndtime() - 631065600L));
        sessionMesg.setStartTime(new DateTime(tracksBean.getStarttime() - 631065600L));
        sessionMesg.setStartPositionLat((int) (pointBegin.getLatitued() * 1.1930464E07F));
        sessionMesg.setStartPositionLong((int) (pointBegin.getLongitude() * 1.1930464E07F));
        sessionMesg.setTotalElapsedTime(tracksBean.getAllTime() * 1.0f);
        sessionMesg.setTotalTimerTime(tracksBean.getRunTime() * 1.0f);
        sessionMesg.setTotalDistance(tracksBean.getHangAllJuLi());
        sessionMesg.setTotalMovingTime((float) (tracksBean.getRunTime() * 1.0f));
        sessionMesg.setMessageIndex(0);
        sessionMesg.setTotalCalories((int) (tracksBean.getHangAllKcal() / 1000.0f));
        sessionMesg.setAvgSpeed((float) avg_speed); // m/s
        sessionMesg.setMaxSpeed(tracksBean.getMaxSpeed() / 3.6f); // m/s
        sessionMesg.setTotalAscent((int) tracksBean.getTotal_up_height());
        sessionMesg.setTotalDescent((int) tracksBean.getTotal_down_height());
        sessionMesg.setFirstLapIndex(0);
        sessionMesg.setNumLaps(1);
        sessionMesg.setMaxAltitude(tracksBean.getMaxHaiba());
        sessionMesg.setMinAltitude(tracksBean.getLeasthaiba());
        sessionMesg.setEvent(Event.getByValue((short) 8));
        sessionMesg.setEventType(EventType.getByValue((short) 1));
        sessionMesg.setAvgPower(tracksBean.getAvg_power());
        sessionMesg.setMaxPower(tracksBean.getMax_power());
        if (tracksBean.getShanrensport() == 2) {
            sessionMesg.setSport(Sport.RUNNING);
        } else if (tracksBean.getShanrensport() == 1 || tracksBean.getShanrensport() == 0) {
            sessionMesg.setSport(Sport.CYCLING);
        } else if (tracksBean.getShanrensport() == 3) {
            sessionMesg.setSport(Sport.WALKING);
        }
        if (tracksBean.getShanrensport() == 2) {
            sessionMesg.setSubSport(SubSport.STREET);
        } else if (tracksBean.getShanrensport() == 1 || tracksBean.getShanrensport() == 0) {
            sessionMesg.setSubSport(SubSport.ROAD);
        } else if (tracksBean.getShanrensport() == 3) {
            sessionMesg.setSubSport(SubSport.SPEED_WALKING);
        }
        sessionMesg.setMaxHeartRate((short) tracksBean.getMaxHeartrete());
        sessionMesg.setAvgHeartRate((short) tracksBean.getHeartrete());
        sessionMesg.setMaxCadence((short) tracksBean.getMaxCadence());
        sessionMesg.setAvgCadence((short) tracksBean.getCadence());
        encode.write(sessionMesg); // Encode the SessionMesg into the FIT file
        ActivityMesg activityMessage = new ActivityMesg();
        activityMessage.setLocalNum(4);
        // The activity timestamp is the track start, while the local timestamp is taken from the
        // device clock at encoding time.
        activityMessage.setTimestamp(new DateTime(tracksBean.getStarttime() - 631065600L));
        activityMessage.setTotalTimerTime(tracksBean.getRunTime() * 1.0f);
        activityMessage.setLocalTimestamp(System.currentTimeMillis() / 1000L - 631065600L);
        activityMessage.setNumSessions(1);
        activityMessage.setType(Activity.getByValue((short) 1));
        activityMessage.setEvent(Event.getByValue((short) 26));
        activityMessage.setEventType(EventType.getByValue((short) 1));

        encode.write(activityMessage); // Encode the ActivityMesg

        try {
            // Closing completes the file; if it fails, the method returns and nothing is uploaded.
            encode.close();
        } catch (FitRuntimeException e) {
            LogUtil.e("Error closing encode.");
            return;
        }

        LogUtil.e("Encoded FIT file " + file.getName());
        if(push==1){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The title here is the formatted start time, unlike the existing-file
                        // branch, which passes the file name.
                        MyStravaAPI.shareFit(file, DateUtils.getTimeFormatYear1(tracksBean.getStarttime()),tracksBean.getShanrensport(),""+tracksBean.getStarttime());
                    }catch (Exception e){
                        e.printStackTrace();
                        LogUtil.e("上传fit异常 :" + e.toString());
                        if (e.toString().contains("Response was not successful")){
                            // A Looper is prepared on this worker thread so the toast can be
                            // posted from it. quitSafely before loop makes loop return after
                            // delivering the messages already queued, so the thread can end.
                            Looper.prepare();
                            //只有抛此异常才是重复上传
                            Toaster.show(MyApplication.getInstance().getResources().getString(R.string.msg_repeat_upload));
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                        }else
                        {
                            Looper.prepare();
                            Toaster.show(MyApplication.getInstance().getString(R.string.msg_uploading_failure));
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                        }
                    }

                }
            }).start();
        }
    }
    /**
     * Reports a missing or null file with a toast. Otherwise it sends the file as a FIT stream
     * through a chooser. Read and write access to the URI is granted both through the intent flags
     * and explicitly to every package that resolves the chooser intent.
     */
    public static void shareFile(android.app.Activity context, File file) {
        if (file == null || !file.exists()) {
            Toaster.show(context.getString(R.string.txt_file_not_exist));
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        Uri uri = UriUtil.getFileUri(file);
        share.setType("application/fit");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
        share.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        share = Intent.createChooser(share, "分享文件");

        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        context.startActivity(share);
    }

    private static String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "*/*";
        if (filePath != null) {
            try {
                mmr.setDataSource(filePath);
                mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException e) {
                // do nothing
            }
        }
        return mime;
    }


    //创建gpx类型文件
    public static void createGPXFile(List<PointBean> pointBeans,File file) {
        List<TrackPoint> trackPoints = new ArrayList<>();
        for (PointBean pointBean : pointBeans) {
            // Point time is multiplied by 1000 for the TrackPoint timestamp, and altitude comes
            // from getHaiba; the last argument is passed as null.
            trackPoints.add(new TrackPoint(pointBean.getLatitued(), pointBean.getLongitude(),pointBean.getCurrenttime()*1000L,pointBean.getHaiba(),null));
        }
        Observable<TrackPoint> trackPointObservable = Observable.fromIterable(trackPoints);
        ArrayList<TrackSegment> trackSegments = new ArrayList<>();
        // All points form a single segment inside a single track, and the track is also given the
        // point count.
        trackSegments.add(new TrackSegment(trackPointObservable));
        Observable<TrackSegment> trackSegmentObservable = Observable.fromArray(trackSegments.get(0));
        ArrayList<Track> tracks = new ArrayList<>();
        tracks.add(new Track(trackSegmentObservable,null, trackPoints.size()));
        Observable<Track> trackObservable = Observable.fromArray(tracks.get(0));
        // The document has an empty name, metadata with all-null fields, and empty waypoint and
        // route streams, so only the track is written.
        Gpx gpx = new Gpx("", new Metadata(null, null, null),

                Observable.fromArray(new Waypoint[0]),
                trackObservable,
                Observable.fromArray(new Route[0])
                );
        try {
            // The writer opened here is closed in both subscriber callbacks; an IOException while
            // opening it is only logged, and no file content is written.
            FileWriter fileWriter = new FileWriter(file);
            gpx.writeTo(fileWriter, StandardCharsets.UTF_8).subscribe(new SingleObserver<Writer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    LogUtil.e("onSubscribe");
                }

                @Override
                public void onSuccess(Writer writer) {
                    LogUtil.e("生成gpx文件onSuccess");
                    // On success the writer returned by writeTo is flushed and closed.
                    writerClose(writer);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e("生成gpx文件onError" + e.getMessage());
                    writerClose(fileWriter);
                }
            });
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
            e.printStackTrace();
        }

    }

    private static void writerClose(Writer fileWriter) {
        try {
            // Flushes before closing; an IOException from either call is printed and not passed on
            // to the caller.
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
