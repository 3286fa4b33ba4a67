/*
 * Holds a system-parameters response: result code, message, string values.
 */
package com.quanelio.meiup.main.vo;

import java.util.List;

/**
 * 系统参数
 */
public class SystemParameters {
    public int result;
    public String message;
    public List<String> values;
}
