/*
 * Shows a month calendar with the days that have a gold-claim record marked, for a year and month
 * the user picks. onCreate writes the current year and month into tvDate, stops the calendar from
 * swiping, builds the year-month picker from tvDate's text and requests that month's records. The
 * picker's confirm button reports the chosen date, which rewrites tvDate, sets mselectYear and
 * mselectMonth, requests that month again and then scrolls the calendar there. getSignRecord posts
 * the year and month and turns each returned date string into a marked calendar day.
 */
package com.garvorix.siyang.activity.home.person.gold;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthViewPager;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.person.gold.bean.CalRecordBean;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.utils.DateBean;
import com.garvorix.siyang.utils.DateUtil;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GetGoldRecordActivity extends BaseActivity {

    @Bind(R.id.img_dtl_zan_iv)
    ImageButton ivBack;
    @Bind(R.id.town_dtl_iv)
    TextView tvDate;
    @Bind(R.id.info)
    ImageView ivCal;
    @Bind(R.id.recuit_rule_tv)
    RelativeLayout rlTool;
    @Bind(R.id.calendarView)
    CalendarView calendarView;

    /**
     * Built in onCreate and rebuilt by onClickedView only if it is still null; the confirm button
     * inside its own layout reads this field back.
     */
    private TimePickerView pvCustomTime;
    /**
     * Zero-padded year and month split from the picker's choice; onTimeSelect sets them and the
     * confirm button reads them to scroll the calendar.
     */
    private String mselectYear;
    private String mselectMonth;
    /**
     * Opens this screen from MyGoldActivity with no extras.
     */
    public static void start(MyGoldActivity act) {
        Intent intent = new Intent(act, GetGoldRecordActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_gold_record);
        ButterKnife.bind(this);
        DateBean date = DateUtil.getDate();
        // Fills tvDate only when the layout left it empty. A month below 10 is padded, so "3"
        // becomes "03". Because date itself is changed, getSignRecord below also receives the
        // padded month.
        if(TextUtils.isEmpty(tvDate.getText().toString())){
            if(Integer.parseInt(date.getmMonth())<10){
                date.setmMonth("0"+date.getmMonth());
                tvDate.setText(date.getmYear()+"年"+date.getmMonth()+"月");
            }else{
                tvDate.setText(date.getmYear()+"年"+date.getmMonth()+"月");
            }

        }
        MonthViewPager monthViewPager = calendarView.getMonthViewPager();

        // 拦截触摸，禁止左右滑动切换月份
        monthViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the pager never gets a swipe and the
                // shown month changes only through the picker.
                return true;
            }
        });
        monthViewPager.setClickable(false);

        // Has to run after tvDate is set, because the picker parses tvDate's text to choose its
        // starting month.
        initCustomTimePicker();
        getSignRecord(date.getmYear(),date.getmMonth());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
    /**
     * 获取领取金币记录
     */
    private void getSignRecord(String year,String month)
    {

        Map<String,Object> map = new HashMap<>();
        map.put("year",year);
        map.put("mouth",month);

        HttpUtils.okPost(this,"/userSign/receiveGoldDetail.json",map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String data, Call call, Response response) {
                 Log.e("data--> ",data);
                //解析外层数据
                _ResponseVo r_vo = JsonUtil.getObject(data, _ResponseVo.class);
                _ResponseHeadVo r_head = r_vo.getRes_hd();
                // Any code other than "1" shows the server's msg as a toast and leaves the
                // calendar unchanged.
                if(r_head.getRes_code().equals("1")){// 1成功
                        // Keyed by each Calendar's toString, so several records on the same day
                        // collapse into one marked entry.
                        Map<String, Calendar> map = new HashMap<>();
                        CalRecordBean calRecordBean = JsonUtil.getObjectFromObject(r_vo.getRes_bd(),CalRecordBean.class);
                        List<CalRecordBean.ListBean> list = calRecordBean.getList();
                        // A null or empty list skips setSchemeDate, so the calendar keeps the
                        // marks it already had.
                        if(list==null||list.size()==0){

                        }
                        else{
                            for (CalRecordBean.ListBean bean : list)
                            {
                                String create_date_str = bean.getCreate_date_str();
                                // An entry with an empty date is skipped; the others are still
                                // marked.
                                if(TextUtils.isEmpty(create_date_str)){
                                    continue;
                                }
                                // The fixed positions assume a yyyy-MM-dd prefix: characters 0 to
                                // 3 give the year, 5 to 6 the month and 8 to 9 the day, so a month
                                // of "03" parses to 3. A shorter or non-numeric string throws
                                // here.
                                int year = Integer.parseInt(create_date_str.substring(0,4));
                                int month = Integer.parseInt(create_date_str.substring(5,7));
                                int day = Integer.parseInt(create_date_str.substring(8,10));
                                // Colour 0 and a single-space scheme text; a day is marked because
                                // it is present in the map.
                                Calendar schemeCalendar = getSchemeCalendar(year,
                                        month, day, 0, " ");
                                map.put(schemeCalendar.toString(),schemeCalendar);
                                calendarView.update();
                            }
                            // Passes the collected map to the calendar in one call after the loop.
                            calendarView.setSchemeDate(map);
                        }
                }else{
                        ToastUtils.ToastMessage(GetGoldRecordActivity.this,r_head.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request only shows a toast; the calendar and tvDate stay as they were.
                ToastUtils.ToastMessage(GetGoldRecordActivity.this,"请求失败，请检查网络");
            }
        });

    }

    @OnClick({ R.id.img_dtl_zan_iv, R.id.recuit_rule_tv})
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.img_dtl_zan_iv://返回
                finish();
                break;
            case R.id.recuit_rule_tv://年月
                // pvCustomTime is normally built in onCreate; this rebuilds it only if that has
                // not happened.
                if (pvCustomTime == null) {
                    initCustomTimePicker();
                }
                pvCustomTime.show();
                break;
        }
    }

    /**
     * 自定义选择时间区间
     */
    private void initCustomTimePicker() {
        // Uses the same pattern as tvDate's text, so parsing that text back gives the first day of
        // the shown month as the picker's start. If parsing fails, the stack trace is printed and
        // selectedDate stays at the current time.
        DateFormat format = new SimpleDateFormat("yyyy年MM月");
        java.util.Calendar selectedDate = java.util.Calendar.getInstance();//系统当前时间
        try {
            selectedDate.setTime(format.parse(tvDate.getText().toString()));// 设置时间
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//点击确定按钮时候回调
                // Formats the chosen date two ways: the display text for tvDate, and a yyyy-MM
                // string whose split gives a zero-padded year and month, for example month "07".
                String btntime = DateUtil.date2String(date,"yyyy年MM月");
                String selectTime = DateUtil.date2String(date,"yyyy-MM");
                tvDate.setText(btntime);
                String[] split = selectTime.split("-");
                mselectYear = split[0];
                mselectMonth = split[1];
                getSignRecord(mselectYear,mselectMonth);
            }
        }).setDate(selectedDate)

                .setLayoutRes(android.support.v4.R.layout.notification_template_big_media_narrow, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.trad_tv);
                        ImageView ivCancel = v.findViewById(R.id.info_cl);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current value to onTimeSelect,
                                // which sets mselectYear and mselectMonth. It has to come before
                                // scrollToCalendar, which parses those two fields.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                //滚动至指定年月
                                calendarView.scrollToCalendar(Integer.parseInt(mselectYear),Integer.parseInt(mselectMonth),1,false);

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog without reporting a date, so
                                // tvDate and the calendar stay as they were.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(14)
                .setType(new boolean[]{true, true, false, false, false, false})//分别对应年月日时分秒
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(3.0f)
                .setTextXOffset(20,20, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setBgColor(Color.parseColor("#fff9f9f9"))//设置背景颜色
                .isDialog(true)//是否显示为对话框样式
                .build();

        // The picker was built as a dialog. Its container is stretched to full width with no side
        // margins and pinned to the bottom, and its window slides in from below over a 0.3 dim.
        Dialog mDialog = pvCustomTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//设置阴影透明度
            }
        }

    }
    /**
     * Builds a calendar-library day from the given 1-based month, scheme colour and scheme text;
     * it is called only to fill the scheme map.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色
        calendar.setScheme(text);
        return calendar;
    }

}
