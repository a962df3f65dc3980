/*
 * Groups discount entries into three lists; tdl holds a different entry type from the other two.
 */
package com.talrivel.qh.bean.buy;

import java.util.List;

public class ConfirmOrderYouhuiInfo {


    public List<ConfirmOrderYouhuiBean> dadl;
    public List<ConfirmOrderYouhuiBean> mcdl;
    public List<ConfirmOrderYouhuiBean2> tdl;

}
