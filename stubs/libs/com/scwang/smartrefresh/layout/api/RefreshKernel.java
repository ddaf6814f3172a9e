// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshKernel
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
