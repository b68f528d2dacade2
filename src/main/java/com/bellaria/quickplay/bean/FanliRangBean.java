/*
 * Holds a paid amount (default "0") and a list of welfare types, where each type is an int id and
 * a name.
 */
package com.bellaria.quickplay.bean;

import java.util.ArrayList;
import java.util.List;

public class FanliRangBean {

    public String pay_amount = "0";
    public List<FanliTypeEntity> welfare_type = new ArrayList<>();

    public class FanliTypeEntity{
        public int id;
        public String name = "";
    }
}
