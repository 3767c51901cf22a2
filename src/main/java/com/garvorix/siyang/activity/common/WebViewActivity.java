/*
 * Shows a web page whose url, title and options arrive as Intent extras, with a back button, a
 * progress bar and an optional share button. initArgs reads the extras. initView inflates the
 * layout, binds the views and sets the title. initData enables mixed content and hands url,
 * webView and web_pro to setWebData. webView is set only once ButterKnife.bind has run, so
 * initView must come before initData. Clicks either finish the screen or open a share popup keyed
 * by the ActiveVo id. Pressing back clears the WebView cache before leaving.
 */
package com.garvorix.siyang.activity.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.response.ActiveVo;
import com.garvorix.siyang.view.popup.DymicSharePopup;
import com.garvorix.suining.R;

public class WebViewActivity extends BaseActivity {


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
     * right starts as an empty string, but initArgs replaces it with the extra, which may be null.
     * initView therefore checks it with isBlank before switching on it, because a switch on a null
     * String throws.
     */
    private String url, titleStr, right = "";
    private ActiveVo activeVo;

    @Override
    protected void initArgs(Intent intent) {
        titleStr = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        right = intent.getStringExtra("right");
        // The share popup later reads this object's id.
        activeVo = (ActiveVo) intent.getSerializableExtra("ActiveVo");
        System.out.println("devuser:::" + url);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_num);
        // Binding must follow setContentView so the ids resolve in the inflated layout. Every
        // @Bind field is null before this line.
        ButterKnife.bind(this);
        title.setText(titleStr);
        if (!StringUtils.isBlank(right)) {
            // Only the value "share" reveals the share button. Any other value leaves it as the
            // layout set it.
            switch (right) {
                case "share":
                    share_ib.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * setMixedContentMode exists only from API 21. This annotation adds no runtime check, unlike
     * initWebView, which tests SDK_INT.
     */
    @TargetApi(21)
    @Override
    protected void initData() {
        // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http resources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        setWebData(url, webView, null, web_pro);

    }

    @OnClick({R.id.back, R.id.search_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_button:
                // The popup receives the ActiveVo id as a string and the fixed code "101". Its
                // send callback only dismisses it.
                new DymicSharePopup(this, new DymicSharePopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(DymicSharePopup popup, View view, int position) {
                        popup.dismiss();
                    }
                }, String.valueOf(activeVo.getId()), "101").showReveal();
                break;
        }
    }

    /**
     * Turns on JavaScript, file access and automatic window opening, disables caching and sets
     * UTF-8 as the default encoding. loadUrl comes last so the page loads with these settings
     * already in place.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        //设置可以访问文件
        webView.getSettings().setAllowFileAccess(true);
        //允许JS自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应大小屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置缓存不使用
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置默认编码方式
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Runtime guard for setMixedContentMode, which is available only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // clearCache(true) removes disk-cached files as well as memory ones, before the activity
        // finishes.
        webView.clearCache(true);
        super.onBackPressed();

    }


}
