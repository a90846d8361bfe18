package com.ch88.com.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class Response implements Serializable {

	private static final long serialVersionUID = 1L;

	// 响应实体
	private ResponseBody body;

	// 响应头部
	private ResponseHeader head;

	/**
	 * @return the body
	 */
	public ResponseBody getBody() {
		return body;
	}

	/**
	 * @return the head
	 */
	public ResponseHeader getHead() {
		return head;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(ResponseBody body) {
		this.body = body;
	}

	/**
	 * @param head
	 *            the head to set
	 */
	public void setHead(ResponseHeader head) {
		this.head = head;
	}

	public String tojson(Gson gson) {
		return gson.toJson(this);
	}

}
