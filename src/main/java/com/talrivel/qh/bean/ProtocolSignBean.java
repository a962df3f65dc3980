package com.talrivel.qh.bean;

import java.util.List;

public class ProtocolSignBean {
	/**
	 * data : {"realName":"","idNumber":"","phone":"13111111111","qq":123456789,"idList":[1]}
	 * traceId : null
	 * msg : ok
	 * status : 100
	 */

	public DataBean data;
	public Object traceId;
	public String msg;
	public String status;

	public static class DataBean {
		/**
		 * realName :
		 * idNumber :
		 * phone : 13111111111
		 * qq : 123456789
		 * idList : [1]
		 */
		public String realName;
		public String idNumber;
		public String phone;
		/**
		 * qq is a long here but a String in RequestSignProtocol. idList holds integer ids.
		 */
		public long qq;
		public List<Integer> idList;



	}
}
