/*
 * Fills the shared people-list screen with likes: the endpoint's body is read as a JSON array of
 * ZanVo rows. A click on any child view of a row opens the liker's profile by userId, since no
 * view id is checked.
 */
package com.garvorix.siyang.activity.home.msg;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.ZanAdapter;
import com.garvorix.siyang.model.response.ZanVo;
import com.garvorix.siyang.utils.Constants;
import com.ralnoren.mylibrary.utils.JsonUtil;

import java.util.List;

/**
 * The likes a user's dynamics got (extra otherUserId): who liked which post. A row opens the liker's
 * profile.
 */
public class ZanListActivity extends PeopleListActivity<ZanVo> {

    @Override
    protected String title() {
        return "获赞";
    }

    @Override
    protected BaseQuickAdapter<ZanVo> newAdapter() {
        return new ZanAdapter(null);
    }

    @Override
    protected String url() {
        return Constants.URL_USERZAN_ZANLIST;
    }

    @Override
    protected List<ZanVo> rows(Object body) {
        return JsonUtil.jsonToArrayList(JsonUtil.getJsonString(body), ZanVo.class);
    }

    @Override
    protected void onRowClick(ZanVo vo, View view) {
        openUser(vo.getUserId());
    }
}
