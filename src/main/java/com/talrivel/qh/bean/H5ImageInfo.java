/*
 * Image result built in one constructor call from a success code, a list of image strings and a
 * message.
 */
package com.talrivel.qh.bean;

import java.util.List;

public class H5ImageInfo {
	public int success;
	public List<String> images;
	public String msg;

	public H5ImageInfo(int success, List<String> images, String msg) {
		this.success = success;
		this.images = images;
		this.msg = msg;
	}
}
