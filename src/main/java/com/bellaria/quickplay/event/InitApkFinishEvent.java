/*
 * An immutable event payload: the constructor fixes the package string, and after that it can only
 * be read.
 */
package com.bellaria.quickplay.event;

/**
 * Posted when a package is installed; packagename is the broadcast's data string ("package:...").
 */
public class InitApkFinishEvent {

    private String packagename;

    public InitApkFinishEvent(String packagename) {
        this.packagename = packagename;
    }

    /**
     * Returns the string exactly as received, with its "package:" prefix still in place.
     */
    public String getPackagename() {
        return packagename;
    }
}
