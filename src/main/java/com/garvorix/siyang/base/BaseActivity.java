package com.garvorix.siyang.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garvorix.siyang.BaseApplication;

/**
 * The app's screen template: onCreate reads the intent (initArgs), builds the views (initView),
 * then loads data (initData); plus the helpers screens share (network state, status bar, toast,
 * screen size, web page).
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** No network, as handed to {@link #onNetChange(int)}; otherwise a ConnectivityManager type. */
    public static final int NETWORK_NONE = -1;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetChange(getNetType());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs(getIntent());
        initView(savedInstanceState);
        initData();
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    protected abstract void initArgs(Intent intent);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    private int getNetType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : NETWORK_NONE;
    }

    public boolean isNetConnect() {
        return getNetType() != NETWORK_NONE;
    }

    /** Called when the network changes, with its type or {@link #NETWORK_NONE}. */
    public void onNetChange(int netMobile) {
    }

    /**
     * Lays the screen under a transparent status bar. fitsWindow keeps the content below the bar;
     * darkFont gives the bar dark icons.
     */
    public void setImmerSty(boolean fitsWindow, boolean darkFont) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        View content = findViewById(android.R.id.content);
        if (content instanceof android.view.ViewGroup && ((android.view.ViewGroup) content).getChildCount() > 0) {
            ((android.view.ViewGroup) content).getChildAt(0).setFitsSystemWindows(fitsWindow);
        }
    }

    public void ToastShow(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The screen's height in pixels. */
    public int getScrnHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's width in pixels. */
    public int getScrnWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public BaseApplication getAppApplication() {
        return (BaseApplication) getApplication();
    }

    /**
     * Loads the url in the web view with scripts on, keeping links inside it; the progress bar
     * follows loading and hides when done, and the title view (when given) gets the page title.
     */
    public void setWebData(String url, WebView webView, final TextView titleView, final ProgressBar progressBar) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
        webView.loadUrl(url);
    }
}
