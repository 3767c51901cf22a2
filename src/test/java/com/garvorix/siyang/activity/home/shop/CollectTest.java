/*
 * Drives the collection screens against the rule's in-memory server under Robolectric. One test
 * collects a good from its detail page and seeds a collected post straight into the server's
 * "collect" area, then checks both tabs of the collection screen, where their rows lead and how a
 * good is removed. The other removes a good that the server no longer holds as collected. Each
 * test signs in first, so what is collected belongs to user "10001", and the store is seeded
 * before a screen opens so that the screen loads that state.
 */
package com.garvorix.siyang.activity.home.shop;

import static com.garvorix.siyang.activity.home.person.Ui.click;
import static com.garvorix.siyang.activity.home.person.Ui.fragment;
import static com.garvorix.siyang.activity.home.person.Ui.row;
import static com.garvorix.siyang.activity.home.person.Ui.rows;
import static com.garvorix.siyang.activity.home.person.Ui.started;
import static com.garvorix.siyang.activity.home.person.Ui.text;
import static com.garvorix.siyang.activity.home.person.Ui.toast;
import static com.garvorix.siyang.activity.home.shop.ShopUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvorix.siyang.activity.home.DymicDtlActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.shop.ColleDymicFragment;
import com.garvorix.siyang.fragment.shop.ColleGoodFragment;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.suining.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CollectApi;

/** Collecting goods and listing, switching and removing what is collected. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void whatIsCollectedIsListedByKindAndRemovedFromItsList() {
        server.signIn("alice", "alice123");
        MyGoodsVo bicycle = new MyGoodsVo();
        bicycle.setId(503);
        GoodsDtlActivity dtl = open(GoodsDtlActivity.class, new Intent().putExtra("MyGoodsVo", bicycle));
        // Both the button label and the good's name must be shown before the click, so the click
        // acts on the loaded good 503 and not on an empty page.
        ServerRule.await(() -> "收藏".equals(text(dtl.coll_tv)) && "Old bicycle".equals(text(dtl.name_tv)));
        click(dtl.coll_tv);
        ServerRule.await(() -> "已收藏".equals(text(dtl.coll_tv)));
        // A post collected on its detail page (the dynamics area's screen).
        CollectApi.Collect post = new CollectApi.Collect();
        // In these tests collectType "1" marks a post and "2" a good (the second test and the
        // isCollected check use "2"), and tbId is the collected item's id.
        post.userId = "10001";
        post.collectType = "1";
        post.tbId = "3";
        server.store().area("collect", CollectApi.Data.class).collects.add(post);

        MyCollectActivity collect = open(MyCollectActivity.class, new Intent());
        ColleDymicFragment posts = fragment(collect, ColleDymicFragment.class);
        ColleGoodFragment goods = fragment(collect, ColleGoodFragment.class);
        RecyclerView postRv = posts.getView().findViewById(R.id.shop_rv);
        RecyclerView goodRv = goods.getView().findViewById(R.id.shop_rv);
        // One row in each tab: the post seeded in the store and the bicycle collected by the click
        // above.
        ServerRule.await(() -> rows(postRv).size() == 1 && rows(goodRv).size() == 1);
        assertEquals("Evening at the river", ((DymicVo) rows(postRv).get(0)).getContent());
        click(row(postRv, 0, R.id.dymic_item_ll));
        // The post row hands on its tbId, "3", as the detail screen's dymicId.
        assertEquals("3", started(collect, DymicDtlActivity.class).getStringExtra("dymicId"));

        // Selecting the second tab must also move the pager to page 1.
        collect.my_good_tab.getTabAt(1).select();
        assertEquals(1, collect.dymic_vp.getCurrentItem());
        assertEquals("Old bicycle", ((MyGoodsVo) rows(goodRv).get(0)).getGoodName());
        click(row(goodRv, 0, R.id.gone));
        assertEquals(503, ((MyGoodsVo) started(collect, GoodsDtlActivity.class).getSerializableExtra("MyGoodsVo")).getId());
        // The day view in a goods row removes the collect: the row leaves the list, the store no
        // longer holds type "2" for good 503, and the empty label becomes visible.
        click(row(goodRv, 0, R.id.day));
        ServerRule.await(() -> rows(goodRv).isEmpty());
        assertFalse(CollectApi.isCollected(server.store(), "10001", "2", "503"));
        assertEquals(android.view.View.VISIBLE, goods.getView().findViewById(R.id.shop_empty_tv).getVisibility());
    }

    @Test
    public void removingWhatIsNoLongerCollectedShowsTheServersMessage() {
        server.signIn("alice", "alice123");
        CollectApi.Collect good = new CollectApi.Collect();
        good.userId = "10001";
        good.collectType = "2";
        good.tbId = "503";
        server.store().area("collect", CollectApi.Data.class).collects.add(good);
        MyCollectActivity collect = open(MyCollectActivity.class, new Intent());
        RecyclerView goodRv = fragment(collect, ColleGoodFragment.class).getView().findViewById(R.id.shop_rv);
        ServerRule.await(() -> rows(goodRv).size() == 1);

        // The store is cleared after the list is shown, so the server refuses the removal. The
        // toast carries the server's message and the row stays, so the list changes only when the
        // removal succeeds.
        server.store().area("collect", CollectApi.Data.class).collects.clear();
        click(row(goodRv, 0, R.id.day));
        toast("未收藏");
        assertTrue(rows(goodRv).size() == 1);
    }
}
