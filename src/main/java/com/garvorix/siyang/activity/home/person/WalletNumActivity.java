/*
 * Lets the user type a custom top-up amount in yuan and choose how to pay. A text watcher keeps
 * the input to at most two decimals, turns a lone "." into "0." and allows only "." after a
 * leading zero. The submit button's background marks whether the amount is blank or zero. The
 * method comes from a popup and is kept in `payTypeWall`. Submit converts the amount to cents and
 * either opens an Alipay URL or asks the server for a WeChat page, as `WalletActivity` does.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.TixianDrawVo;
import com.garvorix.siyang.model.response.TixianVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.popup.PayWayPopup;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class WalletNumActivity extends BaseActivity{

	@Bind(R.id.back_tv)
	TextView back_tv;
	@Bind(R.id.win_tv)
	ImageView zffs_iv;
	@Bind(com.lzy.imagepicker.R.id.withText)
	TextView zffs_tv;
	@Bind(R.id.price_til_tv)
	TextView qian_til_tv;
	@Bind(R.id.preview)
	EditText qian_et;
	@Bind(R.id.comit_tv)
	TextView comit_tv;


	/**
	 * Set from the popup's status value, which the submit click reads.
	 */
	private int payTypeWall = 1; // 1支付宝  2微信
	private int payNum=0;
	TixianDrawVo drawVo;
	TixianVo tixianVo;

	@Override
	protected void initArgs(Intent intent) {
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wallet);
		ButterKnife.bind(this);

		qian_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//删除“.”后面超过2位后的数据
				if (s.toString().contains(".")) {
					// Counts the digits after the first ".". For "12.345", 6 - 1 - 2 = 3 > 2, so
					// the text is cut to `subSequence(0, 5)` = "12.34`. `setText` runs the watcher
					// again on the shorter text, and the cursor is moved to the end.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 2 + 1);
						qian_et.setText(s);
						qian_et.setSelection(s.length());
					}
				}
				//如果"."在起始位置,则起始位置自动补0
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					qian_et.setText(s);
					qian_et.setSelection(2);
				}

				//如果起始位置为0,且第二位跟的不是".",则无法后续输入
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						qian_et.setText(s.subSequence(0, 1));
						qian_et.setSelection(1);
						return;
					}
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
				String text=qian_et.getText().toString();
				// These are the same blank and zero literals the submit click rejects, so the
				// button's look matches whether submitting will go ahead. Given the watcher's
				// rules, typed zero values can only be "0", "0.", "0.0" or "0.00".
				if(StringUtils.isBlank(text)||text.equals("0.0")||text.equals("0.")||text.equals("0")||text.equals("0.00")){
					comit_tv.setBackgroundResource(R.drawable.shape_side_bar_bg);
				} else {
					comit_tv.setBackgroundResource(R.drawable.shape_search);
				}
			}
		});

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@OnClick({R.id.back_tv,R.id.options1, R.id.comit_tv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_tv:
				finish();
				break;
			case R.id.options1:
				// The popup reports the chosen method as a status. Status 1 and 2 also swap the
				// icon and label, and any other status is stored with the display unchanged.
				PayWayPopup popup=new PayWayPopup(WalletNumActivity.this, new PayWayPopup.LiveCommentSendClick() {
					@Override
					public void onSendClick(PayWayPopup popup, View view, int status) {
						popup.dismiss();
						switch (view.getId()){
							case R.id.pro_iv:
								popup.dismiss();
								payTypeWall=status;
								if(status==1){
									zffs_iv.setBackgroundResource(R.mipmap.splash_con_img_thr);
									zffs_tv.setText("支付宝");
								}else if(status==2){
									zffs_iv.setBackgroundResource(R.mipmap.splash_con_img_one);
									zffs_tv.setText("微信");
								}
								break;
						}
					}
				});
				popup.showReveal();
				break;
			case R.id.comit_tv:
				String text=qian_et.getText().toString();
				if(StringUtils.isBlank(text)||text.equals("0.0")||text.equals("0.")||text.equals("0")||text.equals("0.00")){
					ToastShow("余额不能为空");
					return;
				}
				// The amount passed the zero check above, so it is positive here.
				float num=Float.valueOf(text);
				if(payTypeWall==1){
					String token = (String) SPUtils.get(this, "accessToken", "");
					// Yuan times 100, rounded to whole cents; for example, 12.5 becomes 1250 and 2.1 210.
					int amount = Math.round(num *100);
					String payUrld = "https://pay.example/aliPay/pay.action?accessToken=" + token + "&amount=" + amount + "&payType=1";
					Intent intentZFB = new Intent(WalletNumActivity.this, AliPayActivity.class);
					intentZFB.putExtra("title", "支付宝支付");
					intentZFB.putExtra("url", payUrld);
					startActivity(intentZFB);
				}else if(payTypeWall==2){
					// `httpWxpay` reads and parses the text again rather than using `num`, with
					// the same cents rounding.
					httpWxpay();
				}

		}
	}

	/**
	 * Posts the user id and the amount in cents, for example "0.1" gives 10 after `Math.round`. It
	 * handles the reply the same way as `WalletActivity.httpWxpay`: code "1" opens `WxPayActivity`
	 * with `mwebUrl`, and any other code shows the server's message.
	 */
	public void httpWxpay() {
		String userId = (String) SPUtils.get(this, "ralnoren_userId", "");
		String text = qian_et.getText().toString();
		int amount = Math.round(Float.valueOf(text)*100);
		Map<String, Object> map = new HashMap<>();
		map.put("userId", userId);
		map.put("amount", amount);
		HttpUtils.okPost(this, Constants.URL_WEIXINPAY_TRADEH5API, map, new HttpUtils.OnPostCall() {
			@Override
			public void onSuccess(String response, Call call, okhttp3.Response response1) {
				Log.d("WalletNumActivity", response);
				_ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
				_ResponseHeadVo response_vo_hd = responseVo.getRes_hd();
				if (response_vo_hd.getRes_code().equals("1")) {
					try {
						// The body is untyped, so it goes through Gson and back into `org.json` to
						// read `mwebUrl`. If the field is missing, the catch is reached and no
						// page opens.
						String json = JsonUtil.getGson().toJson(responseVo.getRes_bd());
						JSONObject obj = new JSONObject(json);
						String tn = obj.getString("mwebUrl");
						Intent intent = new Intent(WalletNumActivity.this, WxPayActivity.class);
						intent.putExtra("title", "微信支付");
						intent.putExtra("url", tn);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtils.ToastMessage(WalletNumActivity.this, response_vo_hd.getMsg());
				}
			}

			// Empty, so a failed request gives the user no feedback and leaves the entered amount
			// as it was.
			@Override
			public void onError(Call call, okhttp3.Response response, Exception e) {
			}
		});
	}

}
