/*
 * Fields for an update-check reply: version, numeric result, message, changelog.
 */
package com.quanelio.meiup.comom.vo;

/**
 * @ClassName： CheckUpdateResult
 * @Description:检查更新返回结果对象
 */
public class CheckUpdateResult {
    public String version ;
    public int result ;
    public String  message ;
    public String changelog ;
}
