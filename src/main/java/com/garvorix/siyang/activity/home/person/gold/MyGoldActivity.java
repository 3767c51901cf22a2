/*
 * Shows the user's gold total and leads to the record calendar, the exchange screen and a web
 * page. onCreate binds the views and then posts to the gold endpoint. A successful reply writes
 * its code field into tvCount and stores the page address in webUrl for the link button.
 * onClickedView dispatches the four bound clicks by view id.
 */
package com.garvorix.siyang.activity.home.person.gold;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.common.WebViewActivity;
import com.garvorix.siyang.activity.home.person.gold.bean.MyGoldBean;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.utils.StatusBarUtil;
import com.garvorix.suining.R;

import okhttp3.Call;
import okhttp3.Response;

/**
  * 功能描述: 我的金币
  */
public class MyGoldActivity extends BaseActivity {

    @Bind(R.id.img_dtl_zan_iv)
    ImageButton ivBack;
    @Bind(R.id.transition_layout_save)
    TextView tvGetGold;
    @Bind(R.id.town_cl)
    TextView tvCount;
    @Bind(R.id.ll_bill)
    ConstraintLayout llYue;
    @Bind(R.id.ivAvatar)
    ImageView ivGetGold;
    @Bind(R.id.tv_chat_nun)
    TextView tvRecord;
    @Bind(R.id.ralnoren_num_tv)
    LinearLayout llRecord;
    @Bind(R.id.line3)
    LinearLayout llDh;
    /**
     * Filled from getUmpGold's reply; a tap on the link before the reply arrives passes this
     * initial value to WebViewActivity.
     */
    private String webUrl="";
    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold);
        ButterKnife.bind(this);
        getUmpGold();
        StatusBarUtil.setStatusBarMode(this, true, R.color.F6F6F6);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({ R.id.img_dtl_zan_iv,R.id.ralnoren_num_tv,R.id.transition_layout_save,R.id.line3})
    public void onClickedView(View v){
        switch (v.getId()) {
            case R.id.img_dtl_zan_iv://返回
                finish();
                break;

            case R.id.ralnoren_num_tv://获取记录
               // GetGoldRecordActivity.start takes a MyGoldActivity, so this is passed directly as
               // the launching context.
               GetGoldRecordActivity.start(this);
                break;
            case R.id.transition_layout_save://查看链接
                // Opens the web page with whatever webUrl holds at the time of the tap.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url",webUrl);
                intent.putExtra("title","");
                startActivity(intent);
                break;
            case R.id.line3://我要兑换
                ExchangeGoldActivity.start(this);
                break;
        }
    }
    /**
     * 获取金币
     */
    private void getUmpGold() {
        // Posts with no parameters. On res_code "1" the body is read as MyGoldBean, whose code
        // becomes the shown count and whose url feeds the link button. On any other code the
        // server's msg is shown as a toast.
        HttpUtils.okPost(this,"/userGold/umpGold.json",null, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String data, Call call, Response response) {
                 Log.e("data--> ",data);
                //解析外层数据
                _ResponseVo r_vo = JsonUtil.getObject(data, _ResponseVo.class);
                _ResponseHeadVo r_head = r_vo.getRes_hd();
                if(r_head.getRes_code().equals("1")){// 1成功
                    MyGoldBean myGoldBean = JsonUtil.getObjectFromObject(r_vo.getRes_bd(),MyGoldBean.class);
                    tvCount.setText(myGoldBean.getCode());
                    webUrl = myGoldBean.getUrl();
                }else{
                        ToastUtils.ToastMessage(MyGoldActivity.this,r_head.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request only shows a toast; tvCount and webUrl keep their previous
                // values.
                ToastUtils.ToastMessage(MyGoldActivity.this,"请求失败，请检查网络");
            }
        });

    }

}
