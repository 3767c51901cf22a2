/*
 * Shows a web page whose url and title come from the intent, and exposes four methods to the
 * page's JavaScript under the name "android". Those methods open a user profile, a goods list or a
 * group chat, or run a server check before selling. initArgs reads the extras that initView and
 * initData use. initView binds the views and reveals the share button when the right extra is
 * "share", and initData configures the WebView and hands the url to setWebData. The goToSell path
 * posts to the server and, depending on the returned code, offers a purchase dialog or shows a
 * toast.
 */
package com.garvorix.siyang.activity.home.shop;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.person.ChatGroupActivity;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ChuTanEnable;
import com.garvorix.siyang.model.response.ShopListVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.popup.DialogPopup;
import com.garvorix.siyang.view.popup.DymicSharePopup;
import com.garvorix.suining.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class GuidWebActivity extends BaseActivity {

	private String url;
	private String titleStr;


	@Bind(R.id.switch_camera)
	ConstraintLayout til_cl;
	@Bind(R.id.back)
	ImageButton back;
	@Bind(R.id.textinput_error)
	TextView title;

	@Bind(R.id.ver_cl)
	WebView webView;
	@Bind(R.id.vd_up_cl)
	ProgressBar web_pro;

	@Bind(R.id.search_button)
	ImageButton share_ib;

	/**
	 * initArgs overwrites this default with the extra, which is null when absent; initView checks
	 * it with isBlank before switching on it, because a switch on a null string throws.
	 */
	private String right="";
	/**
	 * Read from the zanListVo extra; goToChat takes the group id from it without a null check, so
	 * that extra must be present before the page calls goToChat.
	 */
	private ShopListVo marketGroup;
	@Override
	protected void initArgs(Intent intent) {
		titleStr = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		right = intent.getStringExtra("right");
		marketGroup= (ShopListVo) intent.getSerializableExtra("zanListVo");
		System.out.println("devlog:::"+url);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_guid_web);
		ButterKnife.bind(this);
		title.setText(titleStr);
		// Only the value "share" is recognised; any other value leaves the share button as the
		// layout declares it.
		if(!StringUtils.isBlank(right)) {
			switch (right){
				case "share":
					share_ib.setVisibility(View.VISIBLE);
					break;
			}
		}

	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void initData() {
		// Lets an https page load http resources; setMixedContentMode exists from Lollipop onward,
		// which the TargetApi annotation on this method records.
		webView.getSettings()
				.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		// Registering this activity as "android" lets the page call android.addGoods(),
		// android.goToSell(), android.goToChat() and android.gotoBuy(); methods without
		// @JavascriptInterface stay hidden from the page.
		webView.addJavascriptInterface(this, "android");
		setWebData(url, webView, null, web_pro);
	}

	/**
	 * Opens the profile screen for the id stored under operId, passing an empty string when
	 * nothing is stored.
	 */
	@JavascriptInterface
	public void addGoods(){
		Intent intent=new Intent();
		intent.putExtra("userId", (String) SPUtils.get(this,"operId",""));
		intent.setClass(this, OtherPerInfoActivity.class);
		startActivity(intent);
	}

	@JavascriptInterface
	public void goToSell(){
		httpGoRun();
	}
	/**
	 * Opens ChatGroupActivity with a group-type ChatInfo built from marketGroup's group id; isQuit
	 * is passed as true.
	 */
	@JavascriptInterface
	public void goToChat(){
		ChatInfo mChatInfo = new ChatInfo();
		mChatInfo.setId(marketGroup.getGroupId());
		mChatInfo.setType(TIMConversationType.Group);
		Intent intent = new Intent(this, ChatGroupActivity.class);
		intent.putExtra("chat_info_vo", mChatInfo);
		intent.putExtra("isQuit",true);
		startActivity(intent);
	}
	@JavascriptInterface
	public void gotoBuy(){
		Intent intent =new Intent(this, ShouGoodListActviity.class);
		startActivity(intent);
	}

	/**
	 * Posts an empty parameter map to the goRun endpoint. A header code of "1" leads to the body
	 * code: code 1 opens a dialog asking the user to buy a stall, whose confirm button opens
	 * ChuTSaleGoodListActivity; code 2 toasts the header message; any other code toasts the body
	 * message. Any header code other than "1" toasts the header message.
	 */
	private void httpGoRun() {
		final HashMap<String, Object> map = new HashMap<String, Object>();
		HttpUtils.okPost(this, Constants.URL_buyAndSellGood_goRun, map, new HttpUtils.OnPostCall() {

			@Override
			public void onSuccess(String responseStr, Call call, Response response) {
				Log.d("ShopFragment",responseStr);
				_ResponseVo objectFromData = JsonUtil.getObject(responseStr, _ResponseVo.class);
				_ResponseHeadVo res_hd = objectFromData.getRes_hd();
				if (res_hd.getRes_code().equals("1")) {
					ChuTanEnable vo = JsonUtil.getObjectFromObject(objectFromData.getRes_bd(), ChuTanEnable.class);
					// For example, a body {code:1} ends in the dialog, {code:2} in a toast of
					// res_hd's msg, and {code:0} in a toast of the body's own msg.
					if(vo.getCode()==1){
						DialogPopup mDialogPopup = new DialogPopup(GuidWebActivity.this, "参与摆摊需先购买摊位", "取消", "去购买", new DialogPopup.CancelClick() {
							@Override
							public void onCancelClick(DialogPopup popup) {

							}
						}, new DialogPopup.ComitClick() {
							@Override
							public void onComitClick(DialogPopup popup) {
								popup.dismiss();
								Intent intent=new Intent(GuidWebActivity.this, ChuTSaleGoodListActivity.class);
								startActivity(intent);
							}
						});
						mDialogPopup.showReveal();

					}else if(vo.getCode()==2){
						ToastShow(res_hd.getMsg());

					}else{
						ToastShow(vo.getMsg());
					}
				} else {
					ToastUtils.ToastMessage(GuidWebActivity.this, res_hd.getMsg());
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
			}
		});
	}
	/**
	 * Back closes the activity; the share button opens DymicSharePopup, whose send callback only
	 * dismisses the popup.
	 */
	@OnClick({R.id.back, R.id.search_button})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				this.finish();
				break;
			case R.id.search_button:
				DymicSharePopup dymicSharePopup = new DymicSharePopup(GuidWebActivity.this, new DymicSharePopup.LiveCommentSendClick() {
					@Override
					public void onSendClick(DymicSharePopup popup, View view, int f) {
						popup.dismiss();
					}
				}, "", "102");
				dymicSharePopup.showReveal();

				break;

		}
	}
//初始化Web界面
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// 支持运行js
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url1) {
				super.onPageFinished(view, url1);
			}

			@Override
			public void onPageStarted(WebView view, String url1, Bitmap favicon) {
				super.onPageStarted(view, url1, favicon);
			}

		});

		// 文件访问：
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// 自适应屏幕
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 缓存区
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 字符编码区
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// 加载图片资源
		webView.getSettings().setLoadsImagesAutomatically(true);
		// 阻塞网络图片
		webView.getSettings().setBlockNetworkImage(false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings()
					.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		// 加载页面
		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		// The true argument also deletes the WebView's disk cache. The default back handling then
		// runs, so back closes the activity rather than stepping back through the page history.
		webView.clearCache(true);
		super.onBackPressed();
	}



}
