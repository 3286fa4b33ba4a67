package com.quanelio.meiup.home.vo;

import java.util.List;

/**
 * 附加服务项目
 */
public class ServiceItem {
    public long itemid;//项目ID
    public String itemname;//项目名称
    public long seqno;//序号

    /**
     * Forms a two-level tree: each item lists its ServiceChild entries.
     */
    public List<ServiceChild> children;//子项目列表
}
