/*
 * Builds the base form parameters of a request from the promoter info.
 */
package com.bellaria.quickplay.base.net;

import com.bellaria.quickplay.util.PromoteInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields every form request carries: the promoter this copy of the app was issued for.
 * Callers add their own fields (the token among them) to the new map.
 */
public final class NetDefaultParam {
    private NetDefaultParam() {
    }

    public static Map<String, String> getDefaultParam() {
        // Makes a new map on each call, so one caller's added fields never reach another caller. A
        // null promoter value is stored as null.
        Map<String, String> params = new HashMap<>();
        params.put("promote_id", PromoteInfo.getInstance().getPromoteId());
        params.put("promote_account", PromoteInfo.getInstance().getPromoteAccount());
        return params;
    }
}
