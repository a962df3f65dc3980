package com.talrivel.qh.bean;

public class ProtocalDetailInfo {
	/**
	 * data : {"creationTime":1569226274000,"id":1,"content":"xxxx","userId":"***","agreementName":"协议名称","years":10}
	 * traceId :
	 * msg : ok
	 * status : 100
	 */

	public DataBean data;
	public String traceId;
	public String msg;
	public String status;

	public static class DataBean {
		/**
		 * creationTime : 1569226274000
		 * id : 1
		 * content : xxxx
		 * userId : ***
		 * agreementName : 协议名称
		 * years : 10
		 */

		public long creationTime;
		public long id;
		public String content;
		public String userId;
		public String agreementName;
		/**
		 * years arrives as a number in the sample but is kept as a String.
		 */
		public String years;
	}
}
