// Stand-in for SmartRefreshLayout 1.x RefreshState (com.scwang.smartrefresh.layout.constant): type only, no caller names a value; not the real library.
package com.scwang.smartrefresh.layout.constant;

/**
 * Has no constants, unlike the library's enum, which lists states such as Refreshing.
 */
public enum RefreshState {
}
