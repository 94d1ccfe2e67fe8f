/*
 * Shows indoor-run statistics for userID, filtered by the sport value, as a bar chart of run time
 * per slot plus totals, switchable between a week, a month, a year and all years through four
 * tabs. Each view method queries LoveDao and sums getRunTime per slot. It converts the sums to
 * minutes, builds five Y-axis labels from the largest slot, hands both to initBarChart and then
 * passes the same tracks to setTotalText. The chart's arrow callbacks move the shared cursors
 * cWeek, strDate or intYer and re-run the view named by tabShowtxt, so tabShowtxt must hold the
 * selected tab's text. getWeekDate keeps cWeek on the Monday of the shown week.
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

/**
 * Pop室内跑
 */
public class DataStatisticsIndoorActivity extends MyActivity {
    private TabLayout tabLayout;
    private TextView tvDate, tvTotalMileage, tvTotalKcal, tvToatalTime, tvTotalHeight, tvTotalNum;
    private CustomBarChart customBarChart;
    private RelativeLayout re_statistics_height;
    /**
     * Seven labels, one per bar of the week view, in the Monday-to-Sunday order that getWeekDate
     * builds.
     */
    private String [] xweek = {"MON","TUE","WED","THU","FRI","SAT","SUN"};
    /**
     * Filled in initData from string resources; its five entries match the five time slots of
     * getMonthAllData.
     */
    private String [] xmonth;
    /**
     * Twelve labels matching the twelve month slots of getYerAllData.
     */
    private String [] xyer = {"1","2","3","4","5","6","7","8","9","10","11","12"};
    /**
     * Week cursor, moved seven days per arrow tap; the year tab also takes its starting year from
     * here.
     */
    private Calendar cWeek = Calendar.getInstance();//本周日历,默认为当前时间

    /**
     * Empty until the month tab first loads, when getMonthAllData sets it to the current year and
     * month; after that the arrows replace it through DateUtils.
     */
    private String strDate = "";//月份,年——月
    /**
     * Year shown by the year tab; reset from cWeek each time that tab is selected and stepped by
     * one per arrow tap.
     */
    private int intYer = 2020;
    /**
     * Text of the last selected tab; getLastData and getPreData branch on it, and the all tab
     * matches no branch, so the arrows do nothing there.
     */
    private String tabShowtxt;

    /**
     * 运动方式
     */
    private int sport = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_statistics;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_act_statistics);
        tvDate = findViewById(R.id.tv_act_statistics_data);
        customBarChart = findViewById(R.id.custombarchart_act_statistics);
        tvTotalMileage = findViewById(R.id.tv_act_statistics_mileage);
        tvTotalKcal = findViewById(R.id.tv_act_statistics_kcal);
        tvToatalTime = findViewById(R.id.tv_act_statistics_time);
        tvTotalHeight = findViewById(R.id.tv_act_statistics_height);
        tvTotalNum = findViewById(R.id.tv_act_statistics_num);
        re_statistics_height = findViewById(R.id.re_statistics_height);
        // setTotalText still fills the climb total, but its row stays hidden in this view.
        re_statistics_height.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        xmonth = new String[]{getResources().getString(R.string.txt_week1),getResources().getString(R.string.txt_week2),
                getResources().getString(R.string.txt_week3),getResources().getString(R.string.txt_week4),
                getResources().getString(R.string.txt_week5)};
        // The tabs are added before the listener is attached, so the automatic selection of the
        // first tab fires no callback, and the first week is loaded by the explicit getWeekDate
        // call at the end of initData.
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
                // Dispatch is by tab text rather than position, so each branch must compare
                // against the same resource string the tab was given below.
                String showtxt = tab.getText().toString();
                tabShowtxt = showtxt;
                if (showtxt.equals(getString(R.string.txt_week))){//周
                    showDialog();
                    getWeekDate();
                    hideDialog();
                }else if (showtxt.equals(getString(R.string.txt_month))){//月
                    showDialog();
                    getMonthAllData();
                    hideDialog();
                }else if (showtxt.equals(getString(R.string.txt_yer))){//年
                    showDialog();
                    // The year view opens on the year of the week cursor, so after stepping
                    // through weeks into another year, that year is shown.
                    intYer = cWeek.get(Calendar.YEAR);
                    getYerAllData();
                    hideDialog();
                }else if (showtxt.equals(getString(R.string.txt_all))){//总共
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

        // Set before any tab event so the arrows work on the week view from the start.
        tabShowtxt = getString(R.string.txt_week);

        customBarChart.setCallBack(new CustomBarChart.MyLayoutCallBack() {
            @Override
            public void onRightClick() {//点击日期加右边的左右箭头时,切换为上一周,上一月,上一年的数据
                LogUtil.e("onRightClick");
                getLastData();
            }

            @Override
            public void onLeftClick() {//点击日期加右边的左右箭头时,切换为下一周,下一月,下一年的数据
                LogUtil.e("onLeftClick");
                getPreData();
            }
        });

        // Steps back to this week's Monday whatever the locale's first day of week; getWeekDate then
        // normalises the cursor.
        cWeek.add(Calendar.DATE, -((cWeek.get(Calendar.DAY_OF_WEEK) + 5) % 7));//给本周日历设置为本周的星期一
        getWeekDate();
    }


    /**
     * 设置总的统计信息
     */
    private void setTotalText(List<TracksBean> listData) {
        // Sums every track in listData; an empty list shows zeros and a count of 0.
        int runtime = 0;
        int runKcal = 0;
        int runMileage = 0;
        float total_up_height = 0;
        int num = listData.size();//总次数

        for (int i = 0; i < num; i++) {
            TracksBean bean = listData.get(i);
            runtime = runtime + bean.getRunTime();
            // Each sum is cast back to int at every step, so fractions are dropped per track: kcal
            // of 10.7 and then 20.6 give 10 and then 30.
            runKcal = (int) (runKcal + bean.getHangAllKcal());
            runMileage = (int) (runMileage + bean.getHangAllJuLi());
            total_up_height = total_up_height + bean.getTotal_up_height();//总的爬升高度
        }

        // The distance sum is divided by 1000 before UnitUtil formats it for mUnit; the kcal sum
        // is likewise divided by 1000 and shown through StringFormatUtils.getDoubleTwo.
        float km = runMileage / 1000.0F;
        tvTotalMileage.setText(UnitUtil.getUnitJuliKm(km, mUnit, 1));
        tvTotalKcal.setText(StringFormatUtils.getDoubleTwo(runKcal / 1000.0) + "kcal");
        tvToatalTime.setText(DateUtils.getms2HMS(runtime));
        tvTotalHeight.setText(UnitUtil.getUnitJuliM(total_up_height, mUnit));
        tvTotalNum.setText(num + "");
    }


    /**
     * 初始化统计条形图表
     *
     * @param xAxis     X坐标轴的值
     * @param yAxis     Y坐标轴的值
     * @param listData  显示图表数据值
     * @param max_Value Y轴绘制最大值
     */
    private void initBarChart(String[] xAxis, String[] yAxis, float[] listData, float max_Value) {
        // Chart values are truncated to int, so a bar of 7.9 minutes draws as 7 and anything under
        // one minute as 0.
        int[] data = new int[listData.length];//将float转为int
        for (int i = 0; i < listData.length; i++) {
            float i1 = listData[i];
            int j = (int) i1;
            data[i] = j;
        }

        // The single data series is wrapped in the list form the chart takes, alongside a
        // three-entry colour list.
        List<int[]> list = new ArrayList();
        list.add(data);

        List<Integer> color_list = new ArrayList<>();
        color_list.add(R.color.chart_line_fe);
        color_list.add(R.color.color_blue);//蓝色
        color_list.add(R.color.color_green);//绿色

        // The Y maximum is truncated to int in the same way as the bars.
        customBarChart.setCustomBarChartdata(getContext(), xAxis, yAxis, list, color_list, (int) max_Value, 1);
    }

    /**
     * 获取本周日期
     */
    public List getWeekDate(){
        //将本周日期在UI上显示
        String[] date = DateUtils.getDateDay(cWeek);
        // The range label is taken from cWeek before the steps below move the cursor.
        tvDate.setText(""+date[0]+"—"+date[1]);

        // cweek is the same Calendar object as cWeek, not a copy, so every add below moves the
        // shared cursor.
        Calendar cweek = cWeek;
        List<String> listDate = new ArrayList<>();//根据本周的日期,获取本周的所有日期list
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd");
        // Both paths end with the cursor on Monday and listDate holding Monday to Sunday as
        // yyyy/MM/dd. On Sunday (1) that day is listed and six steps back reach Monday; otherwise
        // the cursor first jumps 8 - dayOfWeek days to Sunday, e.g. 6 days from Monday (2).
        int dayOfWeek = cweek.get(Calendar.DAY_OF_WEEK);
        listDate.add(sdfDate.format(cweek.getTime()));
        if (dayOfWeek == 1) {//如果为星期天,向前取6天
            for (int i = 1; i < 7; i++) {
                cweek.add(Calendar.DATE, -1);
                listDate.add(0,sdfDate.format(cweek.getTime()));
            }
        } else {
            // The date added above is dropped because this path rebuilds the list starting from
            // that week's Sunday.
            listDate.clear();
            cweek.add(Calendar.DATE, 8 - dayOfWeek);
            Date time = cweek.getTime();
            String strWeek = sdfDate.format(time);
            cweek.setTime(time);
            listDate.add(0,strWeek);
            for (int i = 1; i < 7; i++) {
                cweek.add(Calendar.DATE, -1);
                listDate.add(0,sdfDate.format(cweek.getTime()));
            }
        }

        // Every call to getWeekDate thus redraws the chart and totals for the week it lists.
        getWeekAllData1(listDate);

        return listDate;
    }


    /**
     * 获取这一周的所有数据
     * @param listDate
     */
    private void getWeekAllData1(List<String> listDate){
        // Collects every track of the seven days into one list for the totals while summing run
        // time per day.
        List<TracksBean> listcWeekAll = new ArrayList<>();
        float [] maxRunTime = new float[7];//定义一个float数组,用于保存这一周每天运动时间总和
        float maxMonth = 0;//定义这一周的最大运动时间总和,用于Y轴绘制

        float [] _maxRunTime = {0,0,0,0,0,0,0};//初始化这一周的运动时间数组为0
        List<List<TracksBean>> list = new ArrayList<>();

        // Each day gets an entry, an empty list when the query returns null, so index i of list
        // matches index i of listDate and of xweek.
        for (int i = 0; i < listDate.size(); i++) {//循环七天,得到周一到周日的数据
            List<TracksBean> listTracks1 = getDayList(listDate.get(i));
            if (listTracks1!=null){
                list.add(listTracks1);
            }else{
                list.add(new ArrayList<>());
            }
        }
        if (list.size()==0){
            LogUtil.e("本周没有航迹");
        }else {
            for (int i = 0; i < list.size(); i++) {//循环七天的数据
                List<TracksBean> tracksBeans = list.get(i);
                int runTime = 0;
                for (int j = 0; j < tracksBeans.size(); j++) {
                    TracksBean tracksBean = tracksBeans.get(j);
                    listcWeekAll.add(tracksBean);
                    runTime = runTime + tracksBean.getRunTime();

                }

                // maxMonth holds the largest single-day total, not the week sum, and becomes the
                // chart's Y maximum.
                if (runTime>maxMonth){
                    maxMonth = runTime;
                }
                maxRunTime[i] = runTime;
            }
            // The arrays are float, so dividing by 60 keeps partial minutes until initBarChart
            // truncates them.
            float _1 = maxRunTime[0]/60;//绘制XY坐标轴,将秒转为分钟
            float _2 = maxRunTime[1]/60;
            float _3 = maxRunTime[2]/60;
            float _4 = maxRunTime[3]/60;
            float _5 = maxRunTime[4]/60;
            float _6 = maxRunTime[5]/60;
            float _7 = maxRunTime[6]/60;
            _maxRunTime[0] = _1;
            _maxRunTime[1] = _2;
            _maxRunTime[2] = _3;
            _maxRunTime[3] = _4;
            _maxRunTime[4] = _5;
            _maxRunTime[5] = _6;
            _maxRunTime[6] = _7;
            maxMonth = maxMonth/60;
            // Example: a largest day of 1800 s gives 30 minutes, and the labels read 0', 7.5,
            // 15.0, 22.5 and 30.0.
            String [] Y2 = {0+"'",maxMonth/4+"",2*maxMonth/4+"",3*maxMonth/4+"",maxMonth+""};

            //初始化条形图表
            initBarChart(xweek,Y2,_maxRunTime,maxMonth);//xy坐标轴和所显示的数据保持一致
            //设置总的统计信息
            setTotalText(listcWeekAll);//这里将这周每天的运动数据添加到list,再传给计算总的统计信息的方法中
        }
    }

    /**
     * 得到每一周中的每一天航迹数据
     * @param strDate 日期,格式为yyyy/MM/dd
     */
    public List<TracksBean> getDayList(String strDate){
        // Expects the yyyy/MM/dd form built by getWeekDate; the three parts go to the query as
        // strings, and a null result is turned into an empty list by getWeekAllData1.
        String[] split = strDate.split("/");
        List<TracksBean> listTracks = LoveDao.quermmTrackListRi(userID,split[0], split[1], split[2], sport);
        return listTracks;
    }



    /**
     * 根据日期获取每一月的航迹数据
     */
    private void getMonthAllData(){//这个方法就是添加了月判断,和周判断差不多
        // On first load strDate is empty and becomes the current month; getTimesToStringYYMM is
        // given seconds, hence the division by 1000.
        if (strDate.length()<2){
            long l = System.currentTimeMillis();
            strDate = DateUtils.getTimesToStringYYMM(l/1000);
        }
        tvDate.setText(""+strDate);
        // Year and month are read by position, characters 0-3 and 5-6, so strDate needs exactly
        // one separator between them; getLastMonth and getPreMonth must return the same form.
        String _3 = strDate.substring(0,4);//年
        String _4 = strDate.substring(5,7);//月
        LogUtil.e("yer = "+_3+",month = "+_4);
        float [] maxMonthRunTime = {0,0,0,0,0};

        List<TracksBean> list = LoveDao.quermmTrackListMonth(userID,_3,_4,sport);

        // Four cut-offs split the month into the five slots of xmonth; each comes from
        // getStringToTimes on yyyyMM plus a fixed suffix and is divided by 1000 before being
        // compared with getStarttime.
        long time = DateUtils.getStringToTimes(_3 + "" + _4 + "06595900");
        long time1 = DateUtils.getStringToTimes(_3 + "" + _4 + "13595900");
        long time2 = DateUtils.getStringToTimes(_3 + "" + _4 + "20595900");
        long time3 = DateUtils.getStringToTimes(_3 + "" + _4 + "27595900");

        for (int i = 0; i < list.size(); i++) {
            TracksBean bean = list.get(i);

            // The first cut-off that the start time falls below decides the slot, so each track
            // lands in exactly one slot, and anything after the fourth cut-off goes to the fifth.
            if (bean.getStarttime()<time/1000){//第一周
                maxMonthRunTime[0] = maxMonthRunTime[0] + bean.getRunTime();
            }else if(bean.getStarttime()<time1/1000){//第二周
                maxMonthRunTime[1] = maxMonthRunTime[1] + bean.getRunTime();
            }else if(bean.getStarttime()<time2/1000){//第三周
                maxMonthRunTime[2] = maxMonthRunTime[2] + bean.getRunTime();
            }else if(bean.getStarttime()<time3/1000){//第四周
                maxMonthRunTime[3] = maxMonthRunTime[3] + bean.getRunTime();
            }else{
                maxMonthRunTime[4] = maxMonthRunTime[4] + bean.getRunTime();
            }
        }

        // As in the week view, the Y maximum is the largest slot in seconds, converted to minutes
        // below.
        float maxMonth = 0;//定义这一月的最大运动时间总和,用于Y轴绘制

        for (int i = 0; i < 5; i++) {
            float fl = maxMonthRunTime[i];
            if (maxMonth<fl){
                maxMonth = fl;
            }
        }

        float _0 = maxMonthRunTime[0] / 60;
        float _1 = maxMonthRunTime[1] / 60;
        float _2 = maxMonthRunTime[2] / 60;
        float _3_ = maxMonthRunTime[3] / 60;
        float _4_ = maxMonthRunTime[4] / 60;
        float [] maxRunTime = {_0,_1,_2,_3_,_4_};
        maxMonth = maxMonth/60;
        String [] Y3 = {0+"'",maxMonth/4+"",2*maxMonth/4+"",3*maxMonth/4+"",maxMonth+""};

        //初始化条形图表
        initBarChart(xmonth,Y3,maxRunTime,maxMonth);//xy坐标轴和所显示的数据保持一致
        //设置总的统计信息
        setTotalText(list);
    }


    /**
     * 通过年得到所有的航迹数据
     */
    private void getYerAllData(){
        // intYer serves as both the label and the query key, so stepping it needs no other state.
        String _yer = intYer + "";
        tvDate.setText(""+_yer);

        float [] maxYreRunTime = {0,0,0,0,0,0,0,0,0,0,0,0};

        List<TracksBean> list = LoveDao.quermmTrackListYer(userID,_yer,sport);
        for (int i = 0; i < list.size(); i++) {
            TracksBean bean = list.get(i);
            // Months are matched as two-digit strings; any other value, "12" included, falls
            // through to the last slot.
            if (bean.getYue().equals("01")){
                maxYreRunTime[0] = maxYreRunTime[0] + bean.getRunTime();
            }else if(bean.getYue().equals("02")){
                maxYreRunTime[1] = maxYreRunTime[1] + bean.getRunTime();
            }else if(bean.getYue().equals("03")){
                maxYreRunTime[2] = maxYreRunTime[2] + bean.getRunTime();
            }else if(bean.getYue().equals("04")){
                maxYreRunTime[3] = maxYreRunTime[3] + bean.getRunTime();
            }else if(bean.getYue().equals("05")){
                maxYreRunTime[4] = maxYreRunTime[4] + bean.getRunTime();
            }else if(bean.getYue().equals("06")){
                maxYreRunTime[5] = maxYreRunTime[5] + bean.getRunTime();
            }else if(bean.getYue().equals("07")){
                maxYreRunTime[6] = maxYreRunTime[6] + bean.getRunTime();
            }else if(bean.getYue().equals("08")){
                maxYreRunTime[7] = maxYreRunTime[7] + bean.getRunTime();
            }else if(bean.getYue().equals("09")){
                maxYreRunTime[8] = maxYreRunTime[8] + bean.getRunTime();
            }else if(bean.getYue().equals("10")){
                maxYreRunTime[9] = maxYreRunTime[9] + bean.getRunTime();
            }else if(bean.getYue().equals("11")){
                maxYreRunTime[10] = maxYreRunTime[10] + bean.getRunTime();
            }else{
                maxYreRunTime[11] = maxYreRunTime[11] + bean.getRunTime();
            }
        }

        float maxYre = 0;//定义这一年的最大运动时间总和,用于Y轴绘制

        for (int i = 0; i < 12; i++) {
            float v = maxYreRunTime[i];
            if (maxYre < v){
                maxYre = v;
            }
        }

        float _0 = maxYreRunTime[0] / 60;//转为分钟
        float _1 = maxYreRunTime[1] / 60;
        float _2 = maxYreRunTime[2] / 60;
        float _3_ = maxYreRunTime[3] / 60;
        float _4_ = maxYreRunTime[4] / 60;
        float _5_ = maxYreRunTime[5] / 60;
        float _6_ = maxYreRunTime[6] / 60;
        float _7_ = maxYreRunTime[7] / 60;
        float _8_ = maxYreRunTime[8] / 60;

        float _9_ = maxYreRunTime[9] / 60;
        float _10_ = maxYreRunTime[10] / 60;
        float _11_ = maxYreRunTime[11] / 60;

        float [] maxYreAll = {_0,_1,_2,_3_,_4_,_5_,_6_,_7_,_8_,_9_,_10_,_11_};

        maxYre = maxYre/60;
        
        String [] Y3 = {0+"'",maxYre/4+"",2*maxYre/4+"",3*maxYre/4+"",maxYre+""};

        //初始化条形图表
        initBarChart(xyer,Y3,maxYreAll,maxYre);//xy坐标轴和所显示的数据保持一致
        //设置总的统计信息
        setTotalText(list);
    }


    /**
     * 显示所有的数据，2018、2019...
     */
    private void getAllData() {
        // Only the years from 2018 to the current one get bars, in this order; tracks from other
        // years still count in the totals below.
        int lastYer = Math.max(2021, Calendar.getInstance().get(Calendar.YEAR));
        // The X axis runs from 2018 to the later of 2021 and the current year, giving four labels,
        // 2018 to 2021, whenever the current year is 2021 or earlier.
        String[] Xall = new String[lastYer - 2018 + 1];
        for (int i = 0; i < Xall.length; i++) {
            Xall[i] = (2018 + i) + "";
        }
        // No period label is shown for this tab, and the arrows change nothing here.
        tvDate.setText("");
        float maxAllYer = 0;//这里显示总共时间的所有数据
        float [] YearAllRunTime = new float[Xall.length];

        // Every track for this sport is fetched, and setTotalText at the end receives the whole
        // list, including tracks whose year has no bar.
        List<TracksBean> list = LoveDao.quermmSportList(userID,sport);
        List<TracksBean> listyear = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TracksBean bean = list.get(i);
            // Tracks with an empty year are passed to LoveDao.deleteTrack but stay in list, so
            // they still count in this pass's totals.
            if (!TextUtils.isEmpty(bean.getNian())){
                // The year string must equal a label exactly; index -1 means the track gets no
                // bar.
                int index = Arrays.asList(Xall).indexOf(bean.getNian());
                if (index >= 0){
                    YearAllRunTime[index] = YearAllRunTime[index]+bean.getRunTime();
                    listyear.add(bean);
                }
            }else{
                LoveDao.deleteTrack(bean);
            }
        }
        // Each year is converted to minutes and the largest is kept as the Y maximum, as in the
        // other views.
        float [] YearAllRunTime_ = new float[Xall.length];
        for (int i = 0; i < Xall.length; i++) {
            YearAllRunTime_[i] = YearAllRunTime[i]/60;//换算成分钟
            //取各年中的最大值
            maxAllYer = maxAllYer < YearAllRunTime_[i] ? YearAllRunTime_[i] : maxAllYer;
        }
        String[] Y4 = {0 + "\'", maxAllYer / 4 + "", 2 * maxAllYer / 4 + "", 3 * maxAllYer / 4 + "", maxAllYer + ""};
        //初始化条形图表
        initBarChart(Xall, Y4, YearAllRunTime_, maxAllYer);//xy坐标轴和所显示的数据保持一致
        //设置总的统计信息
        setTotalText(list);
    }

    /**
     * 获取上一月,上一周,上一年的数据
     */
    private void getLastData() {
        // The week steps back seven days from the Monday held in cWeek, so it stays aligned; the
        // month branch relies on strDate, which is set once the month tab has loaded.
        if (tabShowtxt.equals(getString(R.string.txt_week))) {//周
            cWeek.add(Calendar.DAY_OF_MONTH, -7);
            getWeekDate();
        } else if (tabShowtxt.equals(getString(R.string.txt_month))) {//月
            strDate = DateUtils.getLastMonth(strDate);
            LogUtil.e("上一月 strDate = "+strDate);
            getMonthAllData();
        } else if (tabShowtxt.equals(getString(R.string.txt_yer))) {//年
            // No bound is applied to the year in either direction.
            intYer = intYer - 1;
            getYerAllData();
        }
    }

    /**
     * 获取下一月,下一周,下一年的数据
     */
    private void getPreData() {
        // Mirrors getLastData with forward steps on the same cursors and the same redraw methods.
        if (tabShowtxt.equals(getString(R.string.txt_week))) {
            cWeek.add(Calendar.DAY_OF_MONTH, 7);
            LogUtil.e("下一周 cweek = "+cWeek.getTime());
            getWeekDate();
        } else if (tabShowtxt.equals(getString(R.string.txt_month))) {
            strDate = DateUtils.getPreMonth(strDate);
            LogUtil.e("下一月 strDate = "+strDate);
            getMonthAllData();
        } else if (tabShowtxt.equals(getString(R.string.txt_yer))) {
            intYer = intYer + 1;
            getYerAllData();
        }
    }
}
