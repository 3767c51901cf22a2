package com.garvorix.siyang.activity.home.person;

/**
 * The WeChat top-up page (extras title, url: the mwebUrl the server gave); shown like the Alipay page.
 */
public class WxPayActivity extends AliPayActivity {
}
