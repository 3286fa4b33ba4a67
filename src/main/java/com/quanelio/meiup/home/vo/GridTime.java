/*
 * A response wrapper with an int result code, whose content is a list of WorkTime entries.
 */
package com.quanelio.meiup.home.vo;

import com.quanelio.meiup.common.vo.WorkTime;

import java.util.List;

public class GridTime {
    public int result;
    public String message;
    public List<WorkTime> content;//返回json数据
}
