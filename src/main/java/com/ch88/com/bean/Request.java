package com.ch88.com.bean;

public class Request {

	// 请求实体
	private RequestBody body;

	// 请求头部
	private RequestHeader head;

	/**
	 * @return the body
	 */
	public RequestBody getBody() {
		return body;
	}

	/**
	 * @return the head
	 */
	public RequestHeader getHead() {
		return head;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(RequestBody body) {
		this.body = body;
	}

	/**
	 * @param head
	 *            the head to set
	 */
	public void setHead(RequestHeader head) {
		this.head = head;
	}

}
