package com.Fenralin.JibuApp.Common.Enum;

/**
 * Screen display state: still loading, loaded with no data, or normal content.
 */
public enum ShowType {
    //加载中
    loading,
    //没有数据
    noData,
    //正常
    normal
}
