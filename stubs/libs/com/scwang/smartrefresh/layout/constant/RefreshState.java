// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.constant.RefreshState
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Loading, LoadFinish
}
