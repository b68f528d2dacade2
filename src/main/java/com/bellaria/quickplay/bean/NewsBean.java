/*
 * Wraps a list of InformationBean items that starts as an empty list rather than null.
 */
package com.bellaria.quickplay.bean;

import java.util.ArrayList;
import java.util.List;

public class NewsBean {

    public List<InformationBean> beans = new ArrayList<>();
}
