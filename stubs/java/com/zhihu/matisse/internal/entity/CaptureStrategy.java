// Stand-in for Matisse's CaptureStrategy: written from this project's calls.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken from the picker is stored: public or app storage, shared through authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
