/*
 * Extends JCommonService without adding or overriding anything, so all of its behaviour comes from
 * that base class.
 */
package com.obdevik.jverification;

import cn.jpush.android.service.JCommonService;

public class JService extends JCommonService {

}
