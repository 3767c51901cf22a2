/*
 * Connects a MyFragmentNew instance to the views of its inflated layout. bind looks up each view
 * by resource id through the ButterKnife Finder, casts it to the field's declared type and stores
 * it in the fragment's field. For each clickable view it also installs a debouncing listener that
 * forwards the tap to the fragment's onClickedView. unbind clears the same fields again. The
 * fragment calls ButterKnife.bind once its view exists and ButterKnife.unbind in onDestroyView, so
 * the fields hold views only between those two calls. The 27 ids given listeners here are the 27
 * ids listed in the fragment's @OnClick annotation.
 */
package com.garvorix.siyang.fragment.home;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.siyang.view.StatusBarHeightView;
import com.garvorix.suining.R;

/**
 * T may be MyFragmentNew or a subclass of it. The binder has to live in the fragment's package
 * because it writes the fields directly, and those fields are declared with no access modifier.
 */
public class MyFragmentNew$$ViewBinder<T extends MyFragmentNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener below captures only target and
        // receives the tapped view as its argument, so reassigning this variable does not change
        // what any listener does.
        View view;
        view = finder.findRequiredView(source, R.id.iv_folder_check, "field 'ivUser'");
        // castView checks the found view against the field's type. If the view at this id has
        // another class, binding fails here with the same description text instead of a bare
        // ClassCastException later on.
        target.ivUser = finder.castView(view, R.id.iv_folder_check, "field 'ivUser'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivShuxing'");
        target.ivShuxing = finder.castView(view, R.id.iv_cover, "field 'ivShuxing'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_des, "field 'tvUserName'");
        // The description names both the field and the method because this one view serves two
        // bindings. The text only appears in the error thrown when the id is missing.
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvLlNum' and method 'onClickedView'");
        target.tvLlNum = finder.castView(view, R.id.tv_address, "field 'tvLlNum'");
        // DebouncingOnClickListener shares one enabled flag across every such listener. It ignores
        // any tap that arrives before it re-enables itself on the next main-loop pass, so a fast
        // double tap starts one activity, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, and onClickedView switches on its id. Example: a tap on
                // tv_address, bound as tvLlNum, reaches the branch that copies the id label to the
                // clipboard.
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivSet' and method 'onClickedView'");
        target.ivSet = finder.castView(view, R.id.iv_collect, "field 'ivSet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // iv_collect here and iv_coupon further down, bound as ivSetting, both land in the
                // same settings branch of onClickedView.
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.town_name, "field 'tvDymicNum' and method 'onClickedView'");
        target.tvDymicNum = finder.castView(view, R.id.town_name, "field 'tvDymicNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // town_name and town_job both open the profile screen with nowPage 1. tui_dtl_cl
                // and the library id below open it with nowPage 2.
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.town_job, "field 'tvDymic' and method 'onClickedView'");
        target.tvDymic = finder.castView(view, R.id.town_job, "field 'tvDymic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tui_dtl_cl, "field 'tvGoodsNum' and method 'onClickedView'");
        target.tvGoodsNum = finder.castView(view, R.id.tui_dtl_cl, "field 'tvGoodsNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        // This id is declared in the library module's R class. Library ids are merged into the
        // app's resource table, so the lookup searches the same layout that the app's own ids do.
        view = finder.findRequiredView(source, com.ralnoren.mylibrary.R.id.transition_scene_layoutid_cache, "field 'tvGoods' and method 'onClickedView'");
        target.tvGoods = finder.castView(view, com.ralnoren.mylibrary.R.id.transition_scene_layoutid_cache, "field 'tvGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv, "field 'tvGzNum' and method 'onClickedView'");
        target.tvGzNum = finder.castView(view, R.id.tv, "field 'tvGzNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tui_tv, "field 'tvGz' and method 'onClickedView'");
        target.tvGz = finder.castView(view, R.id.tui_tv, "field 'tvGz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.trad_iv, "field 'tvFansNum' and method 'onClickedView'");
        target.tvFansNum = finder.castView(view, R.id.trad_iv, "field 'tvFansNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        // The fan count and its label are separate views, and both lead to the same fan-list
        // branch.
        view = finder.findRequiredView(source, R.id.trad_addr_tv, "field 'tvFans' and method 'onClickedView'");
        target.tvFans = finder.castView(view, R.id.trad_addr_tv, "field 'tvFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dymic, "field 'tvZanNum' and method 'onClickedView'");
        target.tvZanNum = finder.castView(view, R.id.tv_dymic, "field 'tvZanNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        // tv_dymic and tv_duration share the like-list branch of onClickedView. Both pass the
        // stored operId rather than a value taken from the views.
        view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvZan' and method 'onClickedView'");
        target.tvZan = finder.castView(view, R.id.tv_duration, "field 'tvZan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        // conDt is stored without a listener, so a tap on this container is not forwarded to
        // onClickedView.
        view = finder.findRequiredView(source, R.id.con_collect, "field 'conDt'");
        target.conDt = finder.castView(view, R.id.con_collect, "field 'conDt'");
        view = finder.findRequiredView(source, R.id.iv_get_gold, "field 'ivWallet' and method 'onClickedView'");
        target.ivWallet = finder.castView(view, R.id.iv_get_gold, "field 'ivWallet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        // tvWallet is bound without a listener. Only the icon next to it, ivWallet, forwards taps.
        view = finder.findRequiredView(source, R.id.tv_dir, "field 'tvWallet'");
        target.tvWallet = finder.castView(view, R.id.tv_dir, "field 'tvWallet'");
        view = finder.findRequiredView(source, R.id.in_iv, "field 'ivBills' and method 'onClickedView'");
        target.ivBills = finder.castView(view, R.id.in_iv, "field 'ivBills'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_iv, "field 'tvBills'");
        target.tvBills = finder.castView(view, R.id.top_iv, "field 'tvBills'");
        // Example: a tap on ivGold at iv_arrow runs this listener. onClickedView then matches case
        // iv_arrow and starts MyGoldActivity.
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivGold' and method 'onClickedView'");
        target.ivGold = finder.castView(view, R.id.iv_arrow, "field 'ivGold'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, com.ralnoren.mylibrary.R.id.transition_position, "field 'tvGold'");
        target.tvGold = finder.castView(view, com.ralnoren.mylibrary.R.id.transition_position, "field 'tvGold'");
        view = finder.findRequiredView(source, R.id.input_extra_area, "field 'ivCollect' and method 'onClickedView'");
        target.ivCollect = finder.castView(view, R.id.input_extra_area, "field 'ivCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_tip_tv, "field 'tvCollect'");
        target.tvCollect = finder.castView(view, R.id.top_tip_tv, "field 'tvCollect'");
        view = finder.findRequiredView(source, R.id.con_msg_head, "field 'conWallet'");
        target.conWallet = finder.castView(view, R.id.con_msg_head, "field 'conWallet'");
        // ivCart at info_til_iv opens the shopping cart. tvCart, bound next, has no listener.
        view = finder.findRequiredView(source, R.id.info_til_iv, "field 'ivCart' and method 'onClickedView'");
        target.ivCart = finder.castView(view, R.id.info_til_iv, "field 'ivCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_sma_cl, "field 'tvCart'");
        target.tvCart = finder.castView(view, R.id.top_sma_cl, "field 'tvCart'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivGoodsManger' and method 'onClickedView'");
        target.ivGoodsManger = finder.castView(view, R.id.iv_back, "field 'ivGoodsManger'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, com.ralnoren.mylibrary.R.id.transition_transform, "field 'tvGoodsMan'");
        target.tvGoodsMan = finder.castView(view, com.ralnoren.mylibrary.R.id.transition_transform, "field 'tvGoodsMan'");
        // ivSellManger at iv_coll_dymic leads to the sale management screen, and ivBuyManger below
        // leads to purchase management.
        view = finder.findRequiredView(source, R.id.iv_coll_dymic, "field 'ivSellManger' and method 'onClickedView'");
        target.ivSellManger = finder.castView(view, R.id.iv_coll_dymic, "field 'ivSellManger'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_coll, "field 'tvSell'");
        target.tvSell = finder.castView(view, R.id.tv_coll, "field 'tvSell'");
        view = finder.findRequiredView(source, R.id.index_iv, "field 'ivBuyManger' and method 'onClickedView'");
        target.ivBuyManger = finder.castView(view, R.id.index_iv, "field 'ivBuyManger'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_shade_iv, "field 'tvBuy'");
        target.tvBuy = finder.castView(view, R.id.top_shade_iv, "field 'tvBuy'");
        view = finder.findRequiredView(source, R.id.con_cart, "field 'conCart'");
        target.conCart = finder.castView(view, R.id.con_cart, "field 'conCart'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvTask'");
        target.tvTask = finder.castView(view, R.id.tv_count, "field 'tvTask'");
        // This id is declared in the zxing library's R class but is looked up in this layout like
        // any other id. In onClickedView it shares its branch with iv_cancel, which opens the task
        // center.
        view = finder.findRequiredView(source, com.google.zxing.R.id.italic, "field 'ivDayLogin' and method 'onClickedView'");
        target.ivDayLogin = finder.castView(view, com.google.zxing.R.id.italic, "field 'ivDayLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.town_dtl_job_tv, "field 'tvDay'");
        target.tvDay = finder.castView(view, R.id.town_dtl_job_tv, "field 'tvDay'");
        // iv_fabu here and info_til_tv below are separate case labels in onClickedView, and both
        // start TaskCenterActivity.
        view = finder.findRequiredView(source, R.id.iv_fabu, "field 'ivUpDymic' and method 'onClickedView'");
        target.ivUpDymic = finder.castView(view, R.id.iv_fabu, "field 'ivUpDymic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_del_all, "field 'tvUpDymic'");
        target.tvUpDymic = finder.castView(view, R.id.tv_del_all, "field 'tvUpDymic'");
        view = finder.findRequiredView(source, R.id.info_til_tv, "field 'ivCollDymic' and method 'onClickedView'");
        target.ivCollDymic = finder.castView(view, R.id.info_til_tv, "field 'ivCollDymic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_tip_cl, "field 'tvColl'");
        target.tvColl = finder.castView(view, R.id.top_tip_cl, "field 'tvColl'");
        view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivMore' and method 'onClickedView'");
        target.ivMore = finder.castView(view, R.id.iv_cancel, "field 'ivMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_brightness, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_brightness, "field 'tvMore'");
        view = finder.findRequiredView(source, R.id.con_iv, "field 'conTask'");
        target.conTask = finder.castView(view, R.id.con_iv, "field 'conTask'");
        view = finder.findRequiredView(source, R.id.trad_tv, "field 'tvFinish'");
        target.tvFinish = finder.castView(view, R.id.trad_tv, "field 'tvFinish'");
        // conFinish is the only ConstraintLayout field with a listener. It routes to the task
        // center, the screen the prompt in tvFinish points to.
        view = finder.findRequiredView(source, R.id.con_et, "field 'conFinish' and method 'onClickedView'");
        target.conFinish = finder.castView(view, R.id.con_et, "field 'conFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bt_num, "field 'tvMyMore'");
        target.tvMyMore = finder.castView(view, R.id.tv_bt_num, "field 'tvMyMore'");
        // ivHelp at iv_bg opens the web view with the help page title and address set in
        // onClickedView.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivHelp' and method 'onClickedView'");
        target.ivHelp = finder.castView(view, R.id.iv_bg, "field 'ivHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        // ivSetting is bound to iv_coupon, a second id that onClickedView treats the same as
        // iv_collect.
        view = finder.findRequiredView(source, R.id.iv_coupon, "field 'ivSetting' and method 'onClickedView'");
        target.ivSetting = finder.castView(view, R.id.iv_coupon, "field 'ivSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        // The view at msg_count_tv must be a StatusBarHeightView. Otherwise binding fails here,
        // after every earlier field has already been set.
        view = finder.findRequiredView(source, R.id.msg_count_tv, "field 'myStatBarView'");
        target.myStatBarView = finder.castView(view, R.id.msg_count_tv, "field 'myStatBarView'");
    }

    /**
     * Clears every field that bind set, so the fragment stops holding views from a destroyed
     * hierarchy. The click listeners stay on those old views. After this runs, any access to these
     * fields throws NullPointerException until bind runs again, so code that can run later has to
     * check that the view still exists.
     */
    @Override
    public void unbind(T target) {
        // The order of these assignments has no effect. The list only has to cover the same fields
        // bind assigns, or a missed field keeps a detached view reachable.
        target.ivUser = null;
        target.ivShuxing = null;
        target.tvUserName = null;
        target.tvLlNum = null;
        target.ivSet = null;
        target.tvDymicNum = null;
        target.tvDymic = null;
        target.tvGoodsNum = null;
        target.tvGoods = null;
        target.tvGzNum = null;
        target.tvGz = null;
        target.tvFansNum = null;
        target.tvFans = null;
        target.tvZanNum = null;
        target.tvZan = null;
        target.conDt = null;
        target.ivWallet = null;
        target.tvWallet = null;
        target.ivBills = null;
        target.tvBills = null;
        target.ivGold = null;
        target.tvGold = null;
        target.ivCollect = null;
        target.tvCollect = null;
        target.conWallet = null;
        target.ivCart = null;
        target.tvCart = null;
        target.ivGoodsManger = null;
        target.tvGoodsMan = null;
        target.ivSellManger = null;
        target.tvSell = null;
        target.ivBuyManger = null;
        target.tvBuy = null;
        target.conCart = null;
        target.tvTask = null;
        target.ivDayLogin = null;
        target.tvDay = null;
        target.ivUpDymic = null;
        target.tvUpDymic = null;
        target.ivCollDymic = null;
        target.tvColl = null;
        target.ivMore = null;
        target.tvMore = null;
        target.conTask = null;
        target.tvFinish = null;
        target.conFinish = null;
        target.tvMyMore = null;
        target.ivHelp = null;
        target.ivSetting = null;
        target.myStatBarView = null;
    }
}
