/*
 * Connects MainActivity's view fields to the views of a layout and hooks click handling for the
 * drawer entries. bind looks up each required view by resource id through the Finder, casts it to
 * the field's declared type and stores it on the target. The quoted strings name the field, and
 * the method where one is bound, for the error the Finder raises when a view is missing. Twelve of
 * the views also get a debouncing click listener that forwards to target.onClickedView. unbind
 * nulls every field that bind set.
 */
package com.garvorix.siyang.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.garvorix.suining.R;

/**
 * The bound on T lets the same binder fill a MainActivity or any subclass of it, since it only
 * touches fields and a method that MainActivity declares.
 */
public class MainActivity$$ViewBinder<T extends com.garvorix.siyang.activity.common.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is cast.
    View view;
    // The id given to findRequiredView and to castView must be the same for each field. The string
    // does not affect the lookup; it only labels the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.ll_yue, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.ll_yue, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mHomeTab'");
    target.mHomeTab = finder.castView(view, R.id.loading, "field 'mHomeTab'");
    view = finder.findRequiredView(source, R.id.loadingIcon, "field 'mShopTab'");
    target.mShopTab = finder.castView(view, R.id.loadingIcon, "field 'mShopTab'");
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'mMessageTab'");
    target.mMessageTab = finder.castView(view, R.id.loading_progress, "field 'mMessageTab'");
    view = finder.findRequiredView(source, R.id.loading_svga_iv, "field 'mMyTab'");
    target.mMyTab = finder.castView(view, R.id.loading_svga_iv, "field 'mMyTab'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLLBottom'");
    target.mLLBottom = finder.castView(view, R.id.loading_view, "field 'mLLBottom'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view = finder.findRequiredView(source, R.id.loc_bg_iv, "field 'mBottomBar'");
    target.mBottomBar = finder.castView(view, R.id.loc_bg_iv, "field 'mBottomBar'");
    view = finder.findRequiredView(source, R.id.money_lr, "field 'my_drawer_layout'");
    target.my_drawer_layout = finder.castView(view, R.id.money_lr, "field 'my_drawer_layout'");
    view = finder.findRequiredView(source, R.id.more_ib, "field 'my_nav_view'");
    target.my_nav_view = finder.castView(view, R.id.more_ib, "field 'my_nav_view'");
    view = finder.findRequiredView(source, R.id.recuit_tv, "field 'role_rl'");
    target.role_rl = finder.castView(view, R.id.recuit_tv, "field 'role_rl'");
    view = finder.findRequiredView(source, R.id.recuit_work_et, "field 'role_tv'");
    target.role_tv = finder.castView(view, R.id.recuit_work_et, "field 'role_tv'");
    view = finder.findRequiredView(source, R.id.recuit_salary_val_tv, "field 'role_desc_tv'");
    target.role_desc_tv = finder.castView(view, R.id.recuit_salary_val_tv, "field 'role_desc_tv'");
    view = finder.findRequiredView(source, R.id.recuit_til_tv, "field 'role_pho_iv'");
    target.role_pho_iv = finder.castView(view, R.id.recuit_til_tv, "field 'role_pho_iv'");
    view = finder.findRequiredView(source, R.id.recuit_work_til_tv, "field 'role_wanfa_tv'");
    target.role_wanfa_tv = finder.castView(view, R.id.recuit_work_til_tv, "field 'role_wanfa_tv'");
    view = finder.findRequiredView(source, R.id.cha_iv, "field 'cha_iv'");
    target.cha_iv = finder.castView(view, R.id.cha_iv, "field 'cha_iv'");
    view = finder.findRequiredView(source, R.id.cancel_iv, "field 'cancel_iv'");
    target.cancel_iv = finder.castView(view, R.id.cancel_iv, "field 'cancel_iv'");
    view = finder.findRequiredView(source, R.id.phone_ib, "field 'pro_v'");
    target.pro_v = finder.castView(view, R.id.phone_ib, "field 'pro_v'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'pro_tv'");
    target.pro_tv = finder.castView(view, R.id.phone_et, "field 'pro_tv'");
    view = finder.findRequiredView(source, R.id.sixin_iv, "field 'sts_tv'");
    target.sts_tv = finder.castView(view, R.id.sixin_iv, "field 'sts_tv'");
    view = finder.findRequiredView(source, R.id.dymic_img_vp, "field 'download_cl'");
    target.download_cl = finder.castView(view, R.id.dymic_img_vp, "field 'download_cl'");
    // This description names both the field and the method because the same view is stored in a
    // field and also receives a click listener. A missing view therefore reports both uses.
    view = finder.findRequiredView(source, R.id.liuyan_tv, "field 'llWallet' and method 'onClickedView'");
    target.llWallet = finder.castView(view, R.id.liuyan_tv, "field 'llWallet'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double
          // tap on a drawer entry reaches onClickedView only once. onClickedView then decides what
          // to do from the view's id.
          target.onClickedView(p0);
        }
      });
    // Each click-bound entry repeats the same three steps: find the view, store it, and attach a
    // forwarding listener. Adding an id to the @OnClick list in MainActivity needs a matching
    // block here for clicks on that view to arrive.
    view = finder.findRequiredView(source, R.id.largeLabel, "field 'llBill' and method 'onClickedView'");
    target.llBill = finder.castView(view, R.id.largeLabel, "field 'llBill'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.left, "field 'llCenterTask' and method 'onClickedView'");
    target.llCenterTask = finder.castView(view, R.id.left, "field 'llCenterTask'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'llCart' and method 'onClickedView'");
    target.llCart = finder.castView(view, R.id.layout_bottom, "field 'llCart'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_v, "field 'llGoods' and method 'onClickedView'");
    target.llGoods = finder.castView(view, R.id.line_v, "field 'llGoods'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listMode, "field 'llSale' and method 'onClickedView'");
    target.llSale = finder.castView(view, R.id.listMode, "field 'llSale'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.last_select_day_ignore_current, "field 'llBuy' and method 'onClickedView'");
    target.llBuy = finder.castView(view, R.id.last_select_day_ignore_current, "field 'llBuy'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.limit_tv, "field 'llCollect' and method 'onClickedView'");
    target.llCollect = finder.castView(view, R.id.limit_tv, "field 'llCollect'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.link_cl, "field 'llHelp' and method 'onClickedView'");
    target.llHelp = finder.castView(view, R.id.link_cl, "field 'llHelp'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_item, "field 'llSetting' and method 'onClickedView'");
    target.llSetting = finder.castView(view, R.id.list_item, "field 'llSetting'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });
    // popLayout is bound like the plain fields and gets no listener, even though it sits between
    // click-bound entries.
    view = finder.findRequiredView(source, R.id.parent_matrix, "field 'popLayout'");
    target.popLayout = finder.castView(view, R.id.parent_matrix, "field 'popLayout'");
    view = finder.findRequiredView(source, R.id.link_til_tv, "field 'llMoney' and method 'onClickedView'");
    target.llMoney = finder.castView(view, R.id.link_til_tv, "field 'llMoney'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line1, "field 'llCoupon' and method 'onClickedView'");
    target.llCoupon = finder.castView(view, R.id.line1, "field 'llCoupon'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickedView(p0);
        }
      });

  }

  /**
   * unbind clears exactly the fields bind assigned, so the target stops holding references to the
   * views. The click listeners stay attached to the views themselves, so a view that outlives this
   * call can still call onClickedView on the target.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind set them. A field added to bind needs a
    // matching null assignment here.
    target.mContent = null;
    target.mHomeTab = null;
    target.mShopTab = null;
    target.mMessageTab = null;
    target.mMyTab = null;
    target.mLLBottom = null;
    target.add_ib = null;
    target.mBottomBar = null;
    target.my_drawer_layout = null;
    target.my_nav_view = null;
    target.role_rl = null;
    target.role_tv = null;
    target.role_desc_tv = null;
    target.role_pho_iv = null;
    target.role_wanfa_tv = null;
    target.cha_iv = null;
    target.cancel_iv = null;
    target.pro_v = null;
    target.pro_tv = null;
    target.sts_tv = null;
    target.download_cl = null;
    target.llWallet = null;
    target.llBill = null;
    target.llCenterTask = null;
    target.llCart = null;
    target.llGoods = null;
    target.llSale = null;
    target.llBuy = null;
    target.llCollect = null;
    target.llHelp = null;
    target.llSetting = null;
    target.popLayout = null;
    target.llMoney = null;
    target.llCoupon = null;
  }
}
