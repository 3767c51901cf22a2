package com.garvorix.siyang.model.response;

import java.util.List;

/** The banners of the home page. */
public class BannerListVo {
    private List<BannerVo> list;

    public List<BannerVo> getList() {
        return list;
    }
}
