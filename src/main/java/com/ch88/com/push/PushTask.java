/*
 * Timer job for PushService: each hourly run asks shouldPush and, if allowed, fetches push data
 * with the service's shared listener.
 */
package com.ch88.com.push;

import java.util.TimerTask;

import com.ch88.com.remote.DataService;

class PushTask extends TimerTask {
		final PushService service;
		PushTask(PushService service){this.service=service;}
		@Override
		public void run() {
			if (service.shouldPush()) {
				DataService.getInstance(service.getApplicationContext()).fetchPush(
						service.listener);
			}
		}
	}
