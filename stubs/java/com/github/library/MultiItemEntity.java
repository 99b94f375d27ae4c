/*
 * Stand-in for the com.github.library adapter library (see BaseQuickAdapter): an item that
 * BaseMultiItemQuickAdapter shows with the layout of its type.
 */
package com.github.library;

public interface MultiItemEntity {
    int getItemType();
}
