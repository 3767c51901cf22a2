package com.garvorix.siyang.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvorix.siyang.activity.home.location.LocRankListActivity;
import com.garvorix.siyang.activity.home.location.LocSamDisActivity;
import com.garvorix.siyang.activity.home.shop.LocMapActivity;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.LocShareVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.popup.LocSharePopup;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The nearby page, the home tab's first sub-page: the user's place as the location service stored
 * it (ralnoren_dist, ralnoren_earthLat, ralnoren_earthLng), reported to the server for the
 * same-district list, a tap showing it on the map; entries to the weekly ranking and the
 * same-district users; sharing the place through LocSharePopup.
 */
public class LocFragment extends BaseFragment {

    @Bind(R.id.loc_place_tv)
    TextView place_tv;

    private String dist;
    private String lat;
    private String lng;

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment_loc);
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void initData() {
        showPlace();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showPlace();
        }
    }

    /** Shows the stored place and posts it; nothing is posted before the first fix is stored. */
    private void showPlace() {
        dist = (String) SPUtils.get(getContext(), "ralnoren_dist", "");
        lat = (String) SPUtils.get(getContext(), "ralnoren_earthLat", "");
        lng = (String) SPUtils.get(getContext(), "ralnoren_earthLng", "");
        if (StringUtils.isBlank(lat)) {
            place_tv.setText("定位中…");
            return;
        }
        place_tv.setText(dist);
        Map<String, Object> map = new HashMap<>();
        map.put("earthLat", lat);
        map.put("earthLng", lng);
        HttpUtils.okPost(getContext(), Constants.URL_LOCATIONUSER_SAVELOCATION, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseHeadVo res_hd = JsonUtil.getObject(result, _ResponseVo.class).getRes_hd();
                if (!res_hd.getRes_code().equals("1") && getContext() != null) {
                    ToastUtils.ToastMessage(getContext(), res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    @OnClick({R.id.loc_place_tv, R.id.loc_rank_btn, R.id.loc_sam_dis_btn, R.id.loc_share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loc_place_tv:
                if (!StringUtils.isBlank(lat)) {
                    startActivity(new Intent(getContext(), LocMapActivity.class).putExtra("lat", Double.parseDouble(lat))
                            .putExtra("longit", Double.parseDouble(lng)).putExtra("distict", dist));
                }
                break;
            case R.id.loc_rank_btn:
                startActivity(new Intent(getContext(), LocRankListActivity.class));
                break;
            case R.id.loc_sam_dis_btn:
                startActivity(new Intent(getContext(), LocSamDisActivity.class));
                break;
            case R.id.loc_share_btn:
                // The share image and its thumbnail are the user's photo; the text is the place.
                LocShareVo shareVo = new LocShareVo();
                String icoImg = (String) SPUtils.get(getContext(), "ralnoren_icoImg", "");
                shareVo.setShare_img_url(icoImg);
                shareVo.setIcoImg(icoImg);
                shareVo.setDistDesc(dist);
                // The popup shares on a tap by itself and never calls its listener back.
                new LocSharePopup(getActivity(), null, shareVo).showReveal();
                break;
        }
    }
}
