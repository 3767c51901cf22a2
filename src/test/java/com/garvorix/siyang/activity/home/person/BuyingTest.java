package com.garvorix.siyang.activity.home.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.person.buy.WuLiuActivity;
import com.garvorix.siyang.activity.home.shop.AddrActivity;
import com.garvorix.siyang.activity.home.shop.AddrAddActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.adapter.OrderDtlAdapter;
import com.garvorix.siyang.model.response.AddrVo;
import com.garvorix.siyang.model.response.BuyMangeVo;
import com.garvorix.suining.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Issue 18: bob's cart (seed: 2 oranges and 1 honey of alice's), his address and his orders 1-6. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Starts a screen as the app does. */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private ShopCarActivity cart() {
        server.signIn("bob", "bob123");
        ShopCarActivity car = start(ShopCarActivity.class, null);
        ServerRule.await(() -> car.adapter.getData().size() == 2);
        return car;
    }

    private static List<?> rows(AddrActivity addr) {
        return ((BaseQuickAdapter<?>) ((RecyclerView) addr.findViewById(R.id.addr_rv)).getAdapter()).getData();
    }

    @Test
    public void theCartListsItsGoodsAndTheTotalOfTheSelected() {
        ShopCarActivity car = cart();
        assertEquals("合计 ¥63.00", car.total_tv.getText().toString());
        row(car.car_rv, 1).findViewById(R.id.recuit_educat_val_tv).performClick();
        ServerRule.await(() -> ShadowToast.showedToast("数量请选择1到10"));
        row(car.car_rv, 0).findViewById(R.id.add_tv).performClick();
        ServerRule.await(() -> car.total_tv.getText().toString().equals("合计 ¥75.50"));
        row(car.car_rv, 1).findViewById(R.id.good_loc_iv).performClick();
        assertEquals("合计 ¥37.50", car.total_tv.getText().toString());
    }

    @Test
    public void confirmingWithANoteMakesAnUnpaidOrderInTheBuyersList() {
        ShopCarActivity car = cart();
        car.findViewById(R.id.car_buy_tv).performClick();
        OrderActivity order = start(OrderActivity.class, shadowOf(car).getNextStartedActivity());
        ServerRule.await(() -> order.addr_tv.getText().toString().startsWith("Bob"));
        assertEquals("合计 ¥63.00", ((TextView) order.findViewById(R.id.order_total_tv)).getText().toString());
        ((EditText) row(order.findViewById(R.id.order_rv), 0).findViewById(R.id.photo_iv)).setText("Ring twice");
        order.findViewById(R.id.order_comit_tv).performClick();
        ServerRule.await(() -> ShadowToast.showedToast("下单成功，等待付款"));
        ServerRule.await(() -> car.adapter.getData().isEmpty());

        BuyMangeActivity buy = start(BuyMangeActivity.class, shadowOf(order).getNextStartedActivity());
        ServerRule.await(() -> buy.adapter.getData().size() == 8);
        BuyMangeVo oranges = buy.adapter.getData().get(1);
        assertEquals("待付款", oranges.getStatusName());
        assertEquals("25.00", oranges.getTotalPrice());
        assertEquals("Ring twice", oranges.getGoodOrder().get(0).getOrederDesc());
    }

    @Test
    public void addingEditingAndDeletingAnAddressShowInTheList() {
        ShopCarActivity car = cart();
        car.findViewById(R.id.car_buy_tv).performClick();
        OrderActivity order = start(OrderActivity.class, shadowOf(car).getNextStartedActivity());
        order.addr_tv.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        AddrActivity addr = start(AddrActivity.class, pick.intent);
        ServerRule.await(() -> rows(addr).size() == 1);

        addr.findViewById(R.id.addr_add_tv).performClick();
        AddrAddActivity add = start(AddrAddActivity.class, shadowOf(addr).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.other_rl)).setText("13800000009");
        ((EditText) add.findViewById(R.id.area_dtl_et)).setText("Suining, 2 River Road");
        add.findViewById(R.id.rl_head).performClick();
        ServerRule.await(() -> ShadowLog.getLogsForTag("DymicDtlActivity").stream().anyMatch(log -> log.msg.contains("请填写收货人、手机号和详细地址")));
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(com.ralnoren.mylibrary.R.id.mtrl_child_content_container)).setText("Carl");
        add.findViewById(R.id.rl_head).performClick();
        ServerRule.await(() -> add.isFinishing() && rows(addr).size() == 2);

        row(addr.findViewById(R.id.addr_rv), 0).findViewById(R.id.edit_pho_arr_iv4).performClick();
        AddrAddActivity edit = start(AddrAddActivity.class, shadowOf(addr).getNextStartedActivity());
        ((EditText) edit.findViewById(com.ralnoren.mylibrary.R.id.mtrl_child_content_container)).setText("Carla");
        edit.findViewById(R.id.rl_head).performClick();
        ServerRule.await(() -> edit.isFinishing() && "Carla".equals(((AddrVo) rows(addr).get(0)).getReceiveName()));

        row(addr.findViewById(R.id.addr_rv), 1).findViewById(R.id.edit_pho_arr_iv4).performClick();
        AddrAddActivity del = start(AddrAddActivity.class, shadowOf(addr).getNextStartedActivity());
        del.findViewById(R.id.decode_failed).performClick();
        ServerRule.await(() -> del.isFinishing() && rows(addr).size() == 1);
        assertTrue(ShadowToast.showedToast("地址已删除"));

        row(addr.findViewById(R.id.addr_rv), 0).findViewById(R.id.ll_coupon).performClick();
        shadowOf(order).receiveResult(pick.intent, shadowOf(addr).getResultCode(), shadowOf(addr).getResultIntent());
        assertTrue(order.addr_tv.getText().toString().startsWith("Carla  13800000009"));
    }

    @Test
    public void theBuyersOrdersShowTheirGoodsAndOpenTheLogisticsTrace() {
        server.signIn("bob", "bob123");
        BuyMangeActivity buy = start(BuyMangeActivity.class, null);
        ServerRule.await(() -> buy.adapter.getData().size() == 6);
        assertTrue(((TextView) row(buy.buy_rv, 2).findViewById(R.id.buy_order_tv)).getText().toString().endsWith("取货码 8521"));
        View shipped = row(buy.buy_rv, 3);
        OrderDtlAdapter goods = (OrderDtlAdapter) ((RecyclerView) shipped.findViewById(R.id.buy_goods_rv)).getAdapter();
        assertEquals("Fresh oranges", goods.getData().get(0).getGoodName());
        assertEquals(View.GONE, row(buy.buy_rv, 2).findViewById(R.id.buy_wuliu_tv).getVisibility());
        shipped.findViewById(R.id.buy_wuliu_tv).performClick();

        Intent toWuliu = shadowOf(buy).getNextStartedActivity();
        assertEquals(WuLiuActivity.class.getName(), toWuliu.getComponent().getClassName());
        WuLiuActivity wuliu = start(WuLiuActivity.class, toWuliu);
        TextView company = wuliu.findViewById(R.id.company_tv);
        ServerRule.await(() -> company.getText().length() > 0);
        assertEquals("快递公司：SF Express", company.getText().toString());
        assertEquals("运单编号：SF1001", ((TextView) wuliu.findViewById(com.google.zxing.R.id.normal)).getText().toString());
        assertEquals("运输中", ((TextView) wuliu.findViewById(R.id.sixin_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) wuliu.findViewById(R.id.video_in)).getAdapter().getItemCount());
    }
}
