package com.garvorix.siyang.activity.home.msg;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.FollowAdapter;
import com.garvorix.siyang.model.response.FollowListVo;
import com.garvorix.siyang.model.response.FollowVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;

import java.util.List;

/**
 * Whom a user follows (extra otherUserId). A row opens that user's profile; on the user's own list
 * its button unfollows (or follows again) and the list reloads.
 */
public class FollowListActivity extends PeopleListActivity<FollowVo> {

    @Override
    protected String title() {
        return "关注";
    }

    @Override
    protected BaseQuickAdapter<FollowVo> newAdapter() {
        return new FollowAdapter(null, SPUtils.get(this, "operId", "").equals(otherUserId));
    }

    @Override
    protected String url() {
        return Constants.URL_USERFOLLOW_FOLLOWLIST;
    }

    @Override
    protected List<FollowVo> rows(Object body) {
        return JsonUtil.getObjectFromObject(body, FollowListVo.class).getList();
    }

    @Override
    protected void onRowClick(FollowVo vo, View view) {
        if (view.getId() == R.id.mask) {
            openUser(vo.getBeiUserId());
        } else {
            follow(vo.getBeiUserId(), vo.getIsFollow() == 1);
        }
    }
}
