package com.talrivel.qh.bean;

public class H5SourseVersion {
	/**
	 * version : e07512a822e87abaecbf5a83ce6576717
	 * url : http://res.example/h5/prod/version.js
	 */

	public String version;
	/**
	 * Paired with version, the URL of a version script.
	 */
	public String url;
}
