// Stand-in for vivo push's action listener: told the result code (0 = success) of turnOnPush.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int responseCode);
}
