/*
 * Declares two no-argument callbacks that implementers supply for entering and exiting a sliding
 * layout switch.
 */
package com.garsavan.swichlayout;

/**
 * Description :滑动切换布局回调监听
 */

public interface SwichLayoutInterFace {
    void setEnterSwichLayout();
    void setExitSwichLayout();
}
