package com.garvorix.siyang.activity.home.msg;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.FanAdapter;
import com.garvorix.siyang.model.response.FanVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;

import java.util.List;

/**
 * Who follows a user (extra otherUserId). A row opens the fan's profile; its button follows the fan
 * (or, when the viewer already follows them, unfollows) and the list reloads.
 */
public class FanListActivity extends PeopleListActivity<FanVo> {

    @Override
    protected String title() {
        return "粉丝";
    }

    @Override
    protected BaseQuickAdapter<FanVo> newAdapter() {
        return new FanAdapter(null);
    }

    @Override
    protected String url() {
        return Constants.URL_USERFOLLOW_FANLIST;
    }

    @Override
    protected List<FanVo> rows(Object body) {
        return JsonUtil.jsonToArrayList(JsonUtil.getJsonString(body), FanVo.class);
    }

    @Override
    protected void onRowClick(FanVo vo, View view) {
        if (view.getId() == R.id.mask) {
            openUser(vo.getUserId());
        } else {
            follow(vo.getUserId(), "1".equals(vo.getIsHu()));
        }
    }
}
