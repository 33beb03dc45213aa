/*
 * Declares screen callbacks for a layout id, setup before views, and data loading.
 */
package com.Fenralin.JibuApp.Manage;

import android.os.Bundle;

public interface UiCallBack {
    void initData(Bundle savedInstanceState);

    int getLayoutId();

    void initBeforeView(Bundle savedInstanceState);

}
