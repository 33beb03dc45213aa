package com.Fenralin.JibuApp.push;

import com.igexin.sdk.PushService;

//个推service
public class GetuiService extends PushService {
}
