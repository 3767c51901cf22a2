package com.garvorix.siyang.model.response;

import java.util.List;

/** The daily or weekly tasks. */
public class DayTaskListVo {
    private List<DayTaskVo> list;

    public List<DayTaskVo> getList() {
        return list;
    }
}
