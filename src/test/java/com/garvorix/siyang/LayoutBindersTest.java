/*
 * Checks under Robolectric that each listed screen class can be bound by ButterKnife to the layout
 * paired with it in the table. For each row the test builds the class by reflection with its
 * no-argument constructor, inflates the layout under the app theme and calls ButterKnife.bind.
 * That call throws when a bound view id is missing from the tree or the view has the wrong type.
 * The test makes no assertions of its own: an exception from any row fails it, and the first
 * failure ends the loop, so later rows go unchecked in that run.
 */
package com.garvorix.siyang;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.garvorix.suining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.ButterKnife;

/**
 * Each first-commit screen's layout holds every view its binder names, with the type it casts to:
 * the layout is inflated and bound through the screen's own $$ViewBinder.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindersTest {
    /**
     * Each row is {class name relative to com.garvorix.siyang, layout resource id}. One layout may
     * appear in several rows, as the four zhangdan fragments share foot_my_goods.
     */
    private static final Object[][] SCREENS = {
            {"activity.common.MainActivity", R.layout.activity_main},
            {"activity.common.WebViewActivity", R.layout.activity_wallet_num},
            {"activity.home.ConvenPerActivity", R.layout.activity_conven_per},
            {"activity.home.DymicDtlActivity", R.layout.activity_dymic_dtl},
            {"activity.home.SetSexBirActivity", R.layout.activity_set_pwd},
            {"activity.home.dymic.SearchListActivity", R.layout.activity_scanner},
            {"activity.home.location.LocRankListActivity", R.layout.activity_loc_rank_list},
            {"activity.home.location.LocSamDisActivity", R.layout.activity_loc_sam_dis},
            {"activity.home.person.NotifySetActivity", R.layout.activity_notice},
            {"activity.home.person.OnLineActivity", R.layout.activity_notify_set},
            {"activity.home.person.TaskCenterActivity", R.layout.activity_tanwei_dtl},
            {"activity.home.person.TixianActivity", R.layout.activity_tian_wuliu},
            {"activity.home.person.WalletActivity", R.layout.activity_video_view},
            {"activity.home.person.WalletNumActivity", R.layout.activity_wallet},
            {"activity.home.person.buy.WuLiuActivity", R.layout.activity_welcome},
            {"activity.home.person.coupon.ExpiryActivity", R.layout.activity_expiry},
            {"activity.home.person.coupon.MyCouponActivity", R.layout.activity_my_coupon},
            {"activity.home.person.gold.GetGoldRecordActivity", R.layout.activity_get_gold_record},
            {"activity.home.person.gold.MyGoldActivity", R.layout.activity_my_gold},
            {"activity.home.person.sale.SaleMangeActivity", R.layout.activity_sale_good_list_actviity},
            {"activity.home.person.sale.SaleOrderTuiDtlActivity", R.layout.activity_sale_mange},
            {"activity.home.person.sale.SerWuliuNumActivity", R.layout.activity_select_more},
            {"activity.home.shop.AddrAddActivity", R.layout.activity_addr_add},
            {"activity.home.shop.ChuTGoodListActivity", R.layout.activity_ct_good_list},
            {"activity.home.shop.ChuTSaleGoodListActivity", R.layout.activity_ct_sale_good_list},
            {"activity.home.shop.ChuTShouGoodListActivity", R.layout.activity_ct_shou_good_list},
            {"activity.home.shop.GuidWebActivity", R.layout.activity_guid_web},
            {"activity.home.shop.LocMapActivity", R.layout.activity_loc_map},
            {"activity.home.shop.MyCollectActivity", R.layout.activity_my_collect},
            {"activity.home.shop.OpenGoodsActivity", R.layout.activity_on_line},
            {"activity.home.shop.TanweiDtlActivity", R.layout.activity_sys_msg_list},
            {"activity.recruit.JobDtlActivity", R.layout.activity_job_dtl},
            {"activity.recruit.MangeJobDtlActivity", R.layout.activity_mange_job_dtl},
            {"activity.recruit.MangeRecuitDtlActivity", R.layout.activity_mange_recuit_dtl},
            {"activity.recruit.RecuitCollActivity", R.layout.activity_record},
            {"activity.recruit.RecuitDtlActivity", R.layout.activity_recuit_coll},
            {"activity.recruit.RecuitJobPubActivity", R.layout.activity_recuit_dtl},
            {"activity.recruit.RecuitReportActivity", R.layout.activity_recuit_my},
            {"activity.recruit.RecuitReportFinshActivity", R.layout.activity_recuit_report},
            {"fragment.HomeFragment", R.layout.fragment_found},
            {"fragment.home.MyFragmentNew", R.layout.fragment_msg},
            {"fragment.shop.zhangdan.TiXianFragment", R.layout.foot_my_goods},
            {"fragment.shop.zhangdan.TuiFragment", R.layout.foot_my_goods},
            {"fragment.shop.zhangdan.ZShouFragment", R.layout.foot_my_goods},
            {"fragment.shop.zhangdan.ZhangDanAllFragment", R.layout.foot_my_goods}
    };

    @Test
    public void everyScreenBindsToItsLayout() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
        // during inflation, as they would inside the app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (Object[] screen : SCREENS) {
            // Needs an accessible no-argument constructor. Only the object is built and no
            // activity or fragment lifecycle runs, so binding touches just its annotated fields
            // and listeners. A name that does not resolve throws ClassNotFoundException and ends
            // the test.
            Object target = Class.forName("com.garvorix.siyang." + screen[0]).getDeclaredConstructor().newInstance();
            // A null parent means the root's layout params are not applied, which binding does not
            // need; the cast assumes the second column is an Integer resource id.
            View view = inflater.inflate((Integer) screen[1], null);
            // Runs the class's generated binder, which looks up every annotated id in the inflated
            // tree and casts each view to its field's type.
            ButterKnife.bind(target, view);
        }
    }
}
