/*
 * A response wrapper holding a result code, a message and the list of City records.
 */
package com.quanelio.meiup.home.vo;

import java.util.List;

public class CityList {
    public String result;
    public String message;
    public List<City> content;
}
