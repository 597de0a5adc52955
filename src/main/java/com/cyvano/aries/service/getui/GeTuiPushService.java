package com.cyvano.aries.service.getui;

import com.igexin.sdk.PushService;

/**
 * description: 个推推送服务
 */

public class GeTuiPushService extends PushService {

}
