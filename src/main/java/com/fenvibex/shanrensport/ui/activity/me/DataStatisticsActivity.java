/*
 * Shows a user's statistics for one sport type as a bar chart of distance per sub-period, plus
 * header totals for distance, kcal, time, climb and track count. Four tabs choose the view: week
 * (per day), month (five buckets), year (per month) or all (per year). Each view queries LoveDao,
 * sums getHangAllJuLi into buckets, and passes the buckets to initBarChart and the tracks to
 * setTotalText. The chart's arrows call getLastData and getPreData, which shift the shared period
 * state (cWeek, strDate, intYer) and redraw. tabShowtxt holds the selected tab's text and decides
 * which of that state the arrows move.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.widget.CustomBarChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataStatisticsActivity extends MyActivity {

    private TabLayout tabLayout;
    private TextView tvDate;//时间
    private CustomBarChart customBarChart;
    private TextView tvTotalMileage,tvTotalKcal,tvToatalTime,tvTotalHeight,tvTotalNum;//里程//千卡//时间//海拔//次数

    /**
     * Chart x labels for the week view, in the Monday-to-Sunday order that getWeekDate produces.
     */
    private String[] xweek = {"MON","TUE","WED","THU","FRI","SAT","SUN"};
    /**
     * Five labels for the month buckets, filled from string resources in initData.
     */
    private String[] xmonth ;
    private String[] xyer = {"1","2","3","4","5","6","7","8","9","10","11","12"};
    /**
     * Shared by the week view and the year tab. After each getWeekDate it rests on the Monday of
     * the shown week, and the year tab takes its year from it.
     */
    private Calendar cWeek = Calendar.getInstance();//本周

    private String tabShowtxt;//tab选中的页面选中
    /**
     * Stays empty until the month tab first opens, then keeps its value across tab switches, so
     * returning to the month tab shows the last month viewed.
     */
    private String strDate = "";//选中的年月（仅月）
    /**
     * Reset to cWeek's year each time the year tab is selected, then moved one year at a time by
     * the arrows.
     */
    private int intYer = 2020;//选中的年//仅年
    /**
     * Sport type passed to every LoveDao query. It is replaced in initData by the intent extra,
     * which defaults to 1.
     */
    private int sport = 0;
    private RelativeLayout re_statistics_height;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_statistics;
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_act_statistics);
        tvDate = (TextView) findViewById(R.id.tv_act_statistics_data);
        customBarChart = (CustomBarChart)findViewById(R.id.custombarchart_act_statistics);
        tvTotalMileage = (TextView) findViewById(R.id.tv_act_statistics_mileage);
        tvTotalKcal = (TextView) findViewById(R.id.tv_act_statistics_kcal);
        tvToatalTime = (TextView) findViewById(R.id.tv_act_statistics_time);
        tvTotalHeight = (TextView) findViewById(R.id.tv_act_statistics_height);
        tvTotalNum = (TextView) findViewById(R.id.tv_act_statistics_num);
        re_statistics_height = (RelativeLayout)findViewById(R.id.re_statistics_height);
    }

    @Override
    protected void initData() {
        sport = getIntent().getIntExtra("sport", 1);
        // 运动类型为4时不显示海拔
        if(sport == 4){
            re_statistics_height.setVisibility(View.GONE);
        }
        xmonth = new String[]{
                getResources().getString(R.string.txt_week1),
                getResources().getString(R.string.txt_week2),
                getResources().getString(R.string.txt_week3),
                getResources().getString(R.string.txt_week4),
                getResources().getString(R.string.txt_week5)
        };

        // The four tabs are added before the listener is attached, so the automatic selection of
        // the first tab does not reach it. tabShowtxt and the week data are therefore set directly
        // further down.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.getTabAt(0).setText(getString(R.string.txt_week));
        tabLayout.getTabAt(1).setText(getString(R.string.txt_month));
        tabLayout.getTabAt(2).setText(getString(R.string.txt_yer));
        tabLayout.getTabAt(3).setText(getString(R.string.txt_all));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart only by their text, which relies on the four texts set above
                // being distinct. The text is kept in tabShowtxt for the arrow handlers.
                String sTab = tab.getText().toString();
                tabShowtxt = sTab;
                if (sTab.equals(getString(R.string.txt_week))){
                    showDialog();
                    getWeekDate();
                    hideDialog();
                }else if (sTab.equals(getString(R.string.txt_month))){
                    showDialog();
                    getMonthAllData();
                    hideDialog();
                }else if (sTab.equals(getString(R.string.txt_yer))){
                    showDialog();
                    // The year view starts at cWeek's year. If the user has paged through weeks,
                    // that is the shown week's year, not necessarily the current one.
                    intYer = cWeek.get(Calendar.YEAR);
                    getYerAllData();
                    hideDialog();
                }else if (sTab.equals(getString(R.string.txt_all))){
                    showDialog();
                    getAllData();
                    hideDialog();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        tabShowtxt = getString(R.string.txt_week);

        // The right arrow goes back one period through getLastData and the left arrow goes forward
        // through getPreData. On the all tab neither handler changes anything.
        customBarChart.setCallBack(new CustomBarChart.MyLayoutCallBack() {
            @Override
            public void onRightClick() {
                LogUtil.e("onRightClick");
                getLastData();
            }

            @Override
            public void onLeftClick() {
                LogUtil.e("onLeftClick");
                getPreData();
            }
        });

        // The first day must be Monday before the next set. That way, on a Sunday the calendar
        // moves back six days to that week's Monday instead of forward one day.
        cWeek.setFirstDayOfWeek(Calendar.MONDAY);
        cWeek.set(Calendar.DAY_OF_WEEK,2);//第一天设置成周一
        getWeekDate();
    }

    /**
     * 对header总得赋值
     * @param list
     */
    private void setTotalText(List<TracksBean> list) {
        int size = list.size();//次数
        // Sums over every track in the list. Distance is divided by 1000 before getUnitJuliKm,
        // kcal is divided by 1000 before formatting, and time is passed to getms2HMS as summed. An
        // empty list gives zeros and a count of 0.
        int mileAge = 0,kcal = 0,time = 0;
        float altitude = 0f;

        for (int i = 0; i < size; i++) {
            TracksBean bean = list.get(i);
            time += bean.getRunTime();
            kcal += bean.getHangAllKcal();
            mileAge += bean.getHangAllJuLi();
            altitude += bean.getTotal_up_height();
        }


        tvTotalMileage.setText(UnitUtil.getUnitJuliKm(mileAge/1000f, mUnit, 1));
        tvTotalKcal.setText(StringFormatUtils.getDoubleTwo(kcal / 1000.0d) + "kcal");
        tvToatalTime.setText(DateUtils.getms2HMS(time));
        tvTotalHeight.setText(UnitUtil.getUnitJuliM(altitude,mUnit));
        tvTotalNum.setText(size + "");

    }

    /**
     * 界面中柱状图的初始化
     */
    private void initBarChart(String[] xitem,String[] yitem,float[] turnning_tracknum,float maxnum){
        // The chart takes whole numbers, so bars and maxnum go in hundredths: a 2.7 km bar is
        // drawn as 270 of a 300 maximum, and a 0.4 km day still shows.
        int[] turnning_tracknum1 = new int[turnning_tracknum.length];
        for (int i = 0; i < turnning_tracknum.length; i++) {
            turnning_tracknum1[i] = (int)(turnning_tracknum[i] * 100);
        }
        List<int[]> dataList = new ArrayList<>();
        dataList.add(turnning_tracknum1);
        List<Integer> colorList = new ArrayList<>();
        colorList.add(R.color.chart_line_fe);
        colorList.add(R.color.color_blue);
        colorList.add(R.color.color_green);
        customBarChart.setCustomBarChartdata(getContext(), xitem, yitem,
                dataList,colorList,(int)(maxnum * 100),1);
    }

    /**
     * 本周的日期
     * @return 本周的日期
     */
    public List getWeekDate() {

        // The header range is taken from DateUtils while cWeek still holds its Monday, before the
        // loop below moves it.
        String[] weekDateStr = DateUtils.getDateDay(cWeek);
        String firstday =  weekDateStr[0]+"—"+weekDateStr[1];
        tvDate.setText(firstday);

        Calendar calendartoweek = cWeek;// 直接修改cWeek，结束后cWeek停在本周一
        List<String> list = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // Builds seven yyyy/MM/dd strings, Monday first. On a Wednesday week is 4, so the calendar
        // moves 8 - 4 = 4 days to Sunday, then six steps back prepend Saturday through Monday. A
        // Sunday takes the first branch and only steps back.
        int week = calendartoweek.get(Calendar.DAY_OF_WEEK);
        list.add(sdf.format(calendartoweek.getTime()));
        // 是否 是周日
        if (week == 1) {
            for (int i = 1; i < 7; i++) {
                calendartoweek.add(Calendar.DATE, -1);
                list.add(0,sdf.format(calendartoweek.getTime()));
            }
        } else {
            list.clear();
            // 前移到本周的周日
            calendartoweek.add(Calendar.DATE, 8 - week);
            String str = sdf.format(calendartoweek.getTime());
            Date date = calendartoweek.getTime();
            calendartoweek.setTime(date);
            list.add(str);
            for (int i = 1; i < 7; i++) {
                calendartoweek.add(Calendar.DATE, -1);
                list.add(0,sdf.format(calendartoweek.getTime()));
            }
        }
        // Loads and draws the seven days; the same list is also returned to the caller.
        getWeekAllData1(list);
        return list;
    }

    /**
     * 一周的统计全数据(list)
     * @param list
     */
    private void getWeekAllData1( List<String> list) {
        float arr[] = new float[7];
        float max = 0;//周最大值
        List lenList = new ArrayList<>();
        // Each date adds exactly one entry, with an empty list when the query returns null.
        // Positions in lenList therefore match the days, arr and the xweek labels.
        for (int i = 0; i <list.size() ; i++) {
            List<TracksBean> beanList = getDayList((String) list.get(i));
            if(beanList!=null){
               lenList.add(beanList);
            }else {
                List<TracksBean> aa = new ArrayList<>();
                lenList.add(aa);
            }
        }
        if(lenList.size()==0){
            LogUtil.e("本周没有航迹");
        }else {
            List<TracksBean> alltracklist = new ArrayList<>();
            for (int i = 0; i <lenList.size(); i++) {
                List<TracksBean> daylist = (List<TracksBean>) lenList.get(i);
                int number = 0;
                for (int j = 0; j < daylist.size(); j++) {
                    TracksBean bean = daylist.get(j);
                    alltracklist.add(bean);
                    // Distances are summed per day. max keeps the largest day in the same units
                    // before both are divided by 1000 below.
                    number += bean.getHangAllJuLi();
                }
                if(number>max){
                    max = number;
                }
                arr[i] = (float) number;
            }
            float[] arrNew = {arr[0]/1000f,arr[1]/1000f,arr[2]/1000f,arr[3]/1000f,arr[4]/1000f,arr[5]/1000f,arr[6]/1000f};
            max = max/1000f;
            // Builds five y labels at quarters of the maximum: a 3 km top gives 0', 0.75, 1.5,
            // 2.25, 3.0. With no distance, max is 0 and every bar and label is zero.
            String[] str = {"0'",max/4+"",2*max/4+"",3*max/4+"",max+""};
            initBarChart(xweek,str,arrNew,max);//初始化柱状图数据
            setTotalText(alltracklist);//对总文本的赋值
        }
    }

    /**
     *
     * @param shijian //2019/08/08
     * @return
     */
    public List<TracksBean> getDayList(String shijian){
        // Expects yyyy/MM/dd, so 2019/08/08 gives "2019", "08", "08". The zero padding comes from
        // the format used in getWeekDate.
        String[] ymd = shijian.split("/");
        List<TracksBean> trackList = LoveDao.quermmTrackListRi(userID,ymd[0],ymd[1],ymd[2],sport);
        return trackList;
    }

    /**
     * 当月的统计
     */
    private void getMonthAllData() {
        if(strDate.length()<2){//未选择月份时，从当前月开始统计
            strDate = DateUtils.getTimesToStringYYMM(System.currentTimeMillis()/1000);
        }
        tvDate.setText(strDate+"");

        // Reads the year from characters 0–3 and the two-digit month from 5–6. This holds for the
        // current-month string and for the results of getLastMonth and getPreMonth.
        String yer = strDate.substring(0,4);
        String mon = strDate.substring(5,7);
        LogUtil.e("yer = "+yer+",month = "+mon);

        float[] weeklong = {0,0,0,0,0};
        List<TracksBean> trackList = LoveDao.quermmTrackListMonth(userID,yer,mon,sport);
        // Four ordered thresholds split the month into five buckets. Each is built by appending a
        // fixed suffix to year and month. It is divided by 1000 before being compared with a
        // track's start time, so the two values are kept in units 1000 apart.
        long start = DateUtils.getStringToTimes(yer+mon+"06595900");
        long end = DateUtils.getStringToTimes(yer+mon+"13595900");
        long end2 = DateUtils.getStringToTimes(yer+mon+"20595900");
        long end3 = DateUtils.getStringToTimes(yer+mon+"27595900");
        // A track goes into the first bucket whose threshold its start time is below. Anything at
        // or after the last threshold falls into the fifth bucket.
        for (int i = 0; i < trackList.size(); i++) {
            TracksBean bean = trackList.get(i);
            if(bean.getStarttime() < start/1000){
               weeklong[0] += bean.getHangAllJuLi();
            }else if(bean.getStarttime() < end/1000){
               weeklong[1] += bean.getHangAllJuLi();
            }else if(bean.getStarttime() < end2/1000){
               weeklong[2] += bean.getHangAllJuLi();
            }else if(bean.getStarttime() < end3/1000){
               weeklong[3] += bean.getHangAllJuLi();
            }else {
               weeklong[4] += bean.getHangAllJuLi();
            }
        }

        // The largest bucket sets the chart maximum, and the labels use the same quarter steps as
        // the week view.
        float max =0;
        for (int i = 0; i < 5; i++) {
            if(max<weeklong[i]){
                max = weeklong[i];
            }
        }

        float[] weeklong2 = {weeklong[0]/1000f,weeklong[1]/1000f,weeklong[2]/1000f,weeklong[3]/1000f,weeklong[4]/1000f};
        max = max/1000f;
        String[] str = {"0'",max/4+"",2*max/4+"",3*max/4+"",max+""};
        initBarChart(xmonth,str,weeklong2,max);//初始化柱状图数据
        setTotalText(trackList);//对总文本的赋值

    }

    /**
     * 当年的统计（月）
     */
    private void getYerAllData() {
        // Shows the selected year and charts its tracks month by month.
        String currentyer = intYer+"";
        tvDate.setText(intYer+"");

        List<TracksBean> trackList = LoveDao.quermmTrackListYer(userID,currentyer,sport);
        float[] arrMonth = {0,0,0,0,0,0,0,0,0,0,0,0};
        for (int i = 0; i <trackList.size() ; i++) {
            TracksBean bean = trackList.get(i);
            // Month strings "01" to "11" pick their own slot. Any other value, "12" included, is
            // added to the last slot.
            if(bean.getYue().equals("01")){
                arrMonth[0] += bean.getHangAllJuLi();
            }else if(bean.getYue().equals("02")){
                arrMonth[1] += bean.getHangAllJuLi();
            }else if(bean.getYue().equals("03")){
                arrMonth[2] += bean.getHangAllJuLi();
            }else if(bean.getYue().equals("04")){
                arrMonth[3] += bean.getHangAllJuLi();
            }else if(bean.getYue().equals("05")){
                arrMonth[4] += bean.getHangAllJuLi();
            }else if(bean.getYue().equals("06")){
                arrMonth[5] += bean.getHangAllJuLi();
            }else if(bean.getYue().equals("07")){
                arrMonth[6] += bean.getHangAllJuLi();
            }else if(bean.getYue().equals("08")){
                arrMonth[7] += bean.getHangAllJuLi();
            }else if(bean.getYue().equals("09")){
                arrMonth[8] += bean.getHangAllJuLi();
            }else if(bean.getYue().equals("10")){
                arrMonth[9] += bean.getHangAllJuLi();
            }else if(bean.getYue().equals("11")){
                arrMonth[10] += bean.getHangAllJuLi();
            }else {
                arrMonth[11] += bean.getHangAllJuLi();
            }
        }


        float max =0;
        for (int i = 0; i < 12; i++) {
            LogUtil.e("arrMonth[j] = "+arrMonth[i]);
            if(max<arrMonth[i]){
                max = arrMonth[i];
            }
        }
        float[] arrMonth2 = {arrMonth[0] / 1000f, arrMonth[1] / 1000f, arrMonth[2] / 1000f,
                arrMonth[3] / 1000f, arrMonth[4] / 1000f, arrMonth[5] / 1000f,
                arrMonth[6] / 1000f, arrMonth[7] / 1000f, arrMonth[8] / 1000f,
                arrMonth[9] / 1000f, arrMonth[10] / 1000f, arrMonth[11] / 1000f};
        max = max/1000f;
        String[] str = {"0'",max/4+"",2*max/4+"",3*max/4+"",max+""};
        initBarChart(xyer,str,arrMonth2,max);//初始化柱状图数据
        setTotalText(trackList);//对总文本的赋值
    }

    /**
     * 所有数据的统计（年）
     */
    private void getAllData() {
        //所有数据的柱状图表现（年）
        int lastYer = Math.max(2021, Calendar.getInstance().get(Calendar.YEAR));
        String[] xtatal = new String[lastYer - 2018 + 1];
        for (int i = 0; i < xtatal.length; i++) {
            xtatal[i] = (2018 + i) + "";
        }
        // No single period applies to this view, so the date line is cleared.
        tvDate.setText("");

        float[] arrTotalYer = new float[xtatal.length];
        List<TracksBean> trackList = LoveDao.quermmSportList(userID,sport);
        List<TracksBean> alltracklist = new ArrayList<>();
        for (int i = 0; i <trackList.size() ; i++) {
            TracksBean bean = trackList.get(i);
            String nian = bean.getNian();

            // A track with an empty year string is deleted from the database and skipped, so it
            // counts neither in the chart nor in the totals.
            if(TextUtils.isEmpty(nian)){
                LoveDao.deleteTrack(bean);
                continue;
            }
            // Only years from 2018 to the current year are counted. Tracks from other years are
            // left out of both the chart and the header totals.
            int index = Arrays.asList(xtatal).indexOf(nian);
            // indexOf needs an exact string match with a label, so "2019" is counted but any other
            // form of the year is not.
            if(index >= 0){
                arrTotalYer[index] += bean.getHangAllJuLi();
                alltracklist.add(bean);
            }
        }

        float max =0;
        float[] arrTotalYer2 = new float[xtatal.length];
        for (int i = 0; i < xtatal.length; i++) {
            arrTotalYer2[i] = arrTotalYer[i] / 1000f;
            if(max<arrTotalYer[i]){
                max = arrTotalYer[i];
            }
        }
        max = max/1000f;
        String[] str = {"0'",max/4+"",2*max/4+"",3*max/4+"",max+""};
        initBarChart(xtatal,str,arrTotalYer2,max);//初始化柱状图数据

        setTotalText(alltracklist);//对总文本的赋值
    }

    /**
     * 上一周或者上一月或者上一年
     */
    private void getLastData() {
        // Moves one period earlier for the current tab: seven days back, the month before via
        // DateUtils, or the previous year. The month branch is reachable only after the month tab
        // has set strDate, and the all tab matches no branch.
        if(tabShowtxt.equals(getString(R.string.txt_week))){
            cWeek.add(Calendar.DATE,-7);
            getWeekDate();
        }else if(tabShowtxt.equals(getString(R.string.txt_month))){
            strDate = DateUtils.getLastMonth(strDate);
            LogUtil.e("上一月 strDate = "+strDate);
            getMonthAllData();
        }else if(tabShowtxt.equals(getString(R.string.txt_yer))){
            intYer--;
            getYerAllData();
        }


    }

    /**
     * 下一周或者下一月或者下一年
     */
    private void getPreData() {
        // Mirrors getLastData, moving one period later. The week advances seven days from the
        // Monday that cWeek rests on.
        if(tabShowtxt.equals(getString(R.string.txt_week))){
            cWeek.add(Calendar.DATE,7);
            LogUtil.e("下一周 cweek = "+cWeek.getTime());
            getWeekDate();
        }else if(tabShowtxt.equals(getString(R.string.txt_month))){
            strDate = DateUtils.getPreMonth(strDate);
            LogUtil.e("下一月 strDate = "+strDate);
            getMonthAllData();
        }else if(tabShowtxt.equals(getString(R.string.txt_yer))){
            intYer++;
            getYerAllData();
        }
    }

}
