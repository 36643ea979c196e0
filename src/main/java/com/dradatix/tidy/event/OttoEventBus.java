/*
 * Adapts an Otto Bus to the app's EventBus interface: bind and unbind register and unregister
 * subscribers, and publish posts an event. The Bus uses ThreadEnforcer.MAIN, so every call must
 * come from the main thread.
 */
package com.dradatix.tidy.event;

import com.dradatix.tidy.domain.event.EventBus;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class OttoEventBus implements EventBus {
	
	private Bus mBus;
	
	public OttoEventBus() {
		super();
		mBus = new Bus(ThreadEnforcer.MAIN);
	}
	
	@Override
	public void bind(Object bindee) {
		mBus.register(bindee);
	}
	
	@Override
	public void unbind(Object bindee) {
		mBus.unregister(bindee);
	}

	@Override
	public void publish(Object event) {
		mBus.post(event);
	}

	
}
