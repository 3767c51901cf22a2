/*
 * Looks up the views of the tier-opening screen by resource id and stores them in the activity's
 * fields, then routes clicks from six of those views to the activity's single onViewClicked
 * handler. bind works through a fixed list of ids: for each one the finder finds the view inside
 * source, castView converts it to the field's declared type, and the result is written onto
 * target. unbind later clears each stored field. The back view gets a listener but no field, so
 * unbind has nothing to clear for it.
 */
package com.garvorix.siyang.activity.home.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/**
 * T is bounded by OpenGoodsActivity so the binder can write that activity's package-private fields
 * directly, which needs both classes in the same package.
 */
public class OpenGoodsActivity$$ViewBinder<T extends com.garvorix.siyang.activity.home.shop.OpenGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to the finder are used only in the error message when a view is
   * missing. Each listener captures target, so a click after unbind still reaches the activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is stored or given its listener before the
    // next findRequiredView call overwrites it.
    View view;
    // findRequiredView throws when the id is not in the searched hierarchy, so activity_on_line
    // must contain every id listed here or binding fails at the first missing one.
    view = finder.findRequiredView(source, R.id.good_con_et, "field 'good_one_goods_cl' and method 'onViewClicked'");
    target.good_one_goods_cl = finder.castView(view, R.id.good_con_et, "field 'good_one_goods_cl'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked once. All six listeners forward to the
    // same method, which tells the views apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.good_posit_cl, "field 'good_two_goods_cl' and method 'onViewClicked'");
    target.good_two_goods_cl = finder.castView(view, R.id.good_posit_cl, "field 'good_two_goods_cl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.good_name_cl, "field 'good_thr_goods_cl' and method 'onViewClicked'");
    target.good_thr_goods_cl = finder.castView(view, R.id.good_name_cl, "field 'good_thr_goods_cl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The views from here to next_lr are only stored; none of them gets a click listener.
    view = finder.findRequiredView(source, R.id.nav_coll, "field 'one_top_bom_iv'");
    target.one_top_bom_iv = finder.castView(view, R.id.nav_coll, "field 'one_top_bom_iv'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'two_top_bom_iv'");
    target.two_top_bom_iv = finder.castView(view, R.id.tv_empty, "field 'two_top_bom_iv'");
    view = finder.findRequiredView(source, R.id.successIcon, "field 'thr_top_bom_iv'");
    target.thr_top_bom_iv = finder.castView(view, R.id.successIcon, "field 'thr_top_bom_iv'");
    view = finder.findRequiredView(source, R.id.good6, "field 'good_money_one_tv'");
    target.good_money_one_tv = finder.castView(view, R.id.good6, "field 'good_money_one_tv'");
    view = finder.findRequiredView(source, R.id.good8, "field 'good_money_two_tv'");
    target.good_money_two_tv = finder.castView(view, R.id.good8, "field 'good_money_two_tv'");
    view = finder.findRequiredView(source, R.id.good7, "field 'good_money_thr_tv'");
    target.good_money_thr_tv = finder.castView(view, R.id.good7, "field 'good_money_thr_tv'");
    // goods_line_v is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.good_stu_iv, "field 'goods_line_v'");
    target.goods_line_v = view;
    view = finder.findRequiredView(source, R.id.good_one_goods_cl, "field 'good_tip_tip_tv'");
    target.good_tip_tip_tv = finder.castView(view, R.id.good_one_goods_cl, "field 'good_tip_tip_tv'");
    view = finder.findRequiredView(source, R.id.iv_gold, "field 'jbgm_til_tv'");
    target.jbgm_til_tv = finder.castView(view, R.id.iv_gold, "field 'jbgm_til_tv'");
    view = finder.findRequiredView(source, R.id.iv_goods_manger, "field 'jbgm_val_tv'");
    target.jbgm_val_tv = finder.castView(view, R.id.iv_goods_manger, "field 'jbgm_val_tv'");
    view = finder.findRequiredView(source, R.id.fan_dtl_til_tv, "field 'fbsp_val_tv'");
    target.fbsp_val_tv = finder.castView(view, R.id.fan_dtl_til_tv, "field 'fbsp_val_tv'");
    view = finder.findRequiredView(source, R.id.shop_top_yezi_iv, "field 'spqx_val_tv'");
    target.spqx_val_tv = finder.castView(view, R.id.shop_top_yezi_iv, "field 'spqx_val_tv'");
    view = finder.findRequiredView(source, R.id.shou_no_tv, "field 'spzyq_val_tv'");
    target.spzyq_val_tv = finder.castView(view, R.id.shou_no_tv, "field 'spzyq_val_tv'");
    view = finder.findRequiredView(source, R.id.shop_pindao_iv, "field 'spbg_val_tv'");
    target.spbg_val_tv = finder.castView(view, R.id.shop_pindao_iv, "field 'spbg_val_tv'");
    view = finder.findRequiredView(source, R.id.wuliu_rl, "field 'zsql_til_tv'");
    target.zsql_til_tv = finder.castView(view, R.id.wuliu_rl, "field 'zsql_til_tv'");
    view = finder.findRequiredView(source, R.id.wuliu_rv, "field 'zsql_val_tv'");
    target.zsql_val_tv = finder.castView(view, R.id.wuliu_rv, "field 'zsql_val_tv'");
    view = finder.findRequiredView(source, R.id.next_lr, "field 'open_ye_tv'");
    target.open_ye_tv = finder.castView(view, R.id.next_lr, "field 'open_ye_tv'");
    // next_iv and next_ib are the two open buttons. Both are stored and also forward clicks, so
    // the activity can enable or restyle them.
    view = finder.findRequiredView(source, R.id.next_iv, "field 'open_open_ib' and method 'onViewClicked'");
    target.open_open_ib = finder.castView(view, R.id.next_iv, "field 'open_open_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.next_ib, "field 'open_jinbi_open_ib' and method 'onViewClicked'");
    target.open_jinbi_open_ib = finder.castView(view, R.id.next_ib, "field 'open_jinbi_open_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.good_dtl_rv, "field 'good_one_iv'");
    target.good_one_iv = finder.castView(view, R.id.good_dtl_rv, "field 'good_one_iv'");
    view = finder.findRequiredView(source, R.id.good_posit_iv, "field 'good_two_iv'");
    target.good_two_iv = finder.castView(view, R.id.good_posit_iv, "field 'good_two_iv'");
    view = finder.findRequiredView(source, R.id.good_name_tv, "field 'good_thr_iv'");
    target.good_thr_iv = finder.castView(view, R.id.good_name_tv, "field 'good_thr_iv'");
    // back is used only for its click; no field receives it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the 25 stored fields so the activity no longer holds its views. Listeners already set on
   * the views stay attached.
   */
  @Override
  public void unbind(T target) {
    target.good_one_goods_cl = null;
    target.good_two_goods_cl = null;
    target.good_thr_goods_cl = null;
    target.one_top_bom_iv = null;
    target.two_top_bom_iv = null;
    target.thr_top_bom_iv = null;
    target.good_money_one_tv = null;
    target.good_money_two_tv = null;
    target.good_money_thr_tv = null;
    target.goods_line_v = null;
    target.good_tip_tip_tv = null;
    target.jbgm_til_tv = null;
    target.jbgm_val_tv = null;
    target.fbsp_val_tv = null;
    target.spqx_val_tv = null;
    target.spzyq_val_tv = null;
    target.spbg_val_tv = null;
    target.zsql_til_tv = null;
    target.zsql_val_tv = null;
    target.open_ye_tv = null;
    target.open_open_ib = null;
    target.open_jinbi_open_ib = null;
    target.good_one_iv = null;
    target.good_two_iv = null;
    target.good_thr_iv = null;
  }
}
