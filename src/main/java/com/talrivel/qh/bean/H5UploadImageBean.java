/*
 * Upload settings read and written through getters and setters: a size, a camera flag, a maximum
 * size and the target upload URL.
 */
package com.talrivel.qh.bean;

public class H5UploadImageBean {

	private int size;
	private int openCamera;
	private int maxSize;
	private String uploadUrl;

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public int getOpenCamera() {
		return openCamera;
	}

	public void setOpenCamera(int openCamera) {
		this.openCamera = openCamera;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getUploadUrl() {
		return uploadUrl;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}
}
