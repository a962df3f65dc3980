/*
 * Response wrapper holding a status, a message and a list of LiveMoreBean entries.
 */
package com.talrivel.qh.bean;

import java.util.List;

/**
 * 直播更多
 */
public class LiveMoreInfo {
	/**
	 * data : [{"picture":"00834518849a484a013b5abd0e5f14c9.jpg","id":"2a0ca24688e94443bfc6b40b6e76e89c","catalogName":"在线答题","name":"2016年北京","requirement":"45","startPage":15,"endPage":30,"pdfUrl":"http://student.example/pdf/20181121183053.pdf","state":"正常","catalogId":"1832630ef3dc49839542689eba7a8c19","paperId":null}]
	 * status : 100
	 * msg : OK
	 */
	public String status;
	public String msg;
	/**
	 * The sample shows entries with picture, page range, PDF link and catalog fields.
	 */
	public List<LiveMoreBean> data;
}
