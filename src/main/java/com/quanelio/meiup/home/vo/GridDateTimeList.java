/*
 * Groups a WorkDate list and a WorkTime list delivered in one response.
 */
package com.quanelio.meiup.home.vo;

import com.quanelio.meiup.common.vo.WorkDate;
import com.quanelio.meiup.common.vo.WorkTime;

import java.util.List;

public class GridDateTimeList {
    public List<WorkDate> workdate;// 日期列表
    public List<WorkTime> worktime;// 时间列表
}
