package com.talrivel.qh.bean;

/**
 * 根据二级分类名称获取二级分类数据
 */
public class CourseCate2IdBean {
	/**
	 * status : 100
	 * data : cdf613fa93664f8bbc97640dd62acf88
	 * msg : ok
	 * traceId : 904f8234fe724557bcaf8b207fb7a061:904f8234fe724557bcaf8b207fb7a061:0:1
	 */

	public String status;
	/**
	 * data is the category id itself, a plain string.
	 */
	public String data;
	public String msg;
	public String traceId;
}
