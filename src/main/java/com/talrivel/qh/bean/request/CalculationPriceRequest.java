/*
 * Public fields with no behaviour; type starts as an empty string rather than null.
 */
package com.talrivel.qh.bean.request;

import java.util.List;

public class CalculationPriceRequest {

    public int coursePackageId;

    public List<String> productIds;

    public String orderCode;

    public String type = "";

    /**
     * 是否使用学币 0不使用 1使用 默认使用
     */
    public String promotion = "1";

}
