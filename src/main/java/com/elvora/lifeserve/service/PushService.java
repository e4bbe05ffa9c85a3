/*
 * Extends the JPush common service unchanged, adding no behavior of its own.
 */
package com.elvora.lifeserve.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
