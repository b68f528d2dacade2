// Stand-in for BRVAH 2.x MultiItemEntity: a small working replacement written from this project's calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
