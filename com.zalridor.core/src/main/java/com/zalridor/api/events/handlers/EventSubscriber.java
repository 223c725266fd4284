/*
 * Guava EventBus subscriber whose handleEvent receives every posted EventPayload, including
 * subclasses, and does nothing with it.
 */
package com.zalridor.api.events.handlers;

import com.google.common.eventbus.Subscribe;
import com.zalridor.api.events.EventPayload;

public class EventSubscriber {

	@Subscribe
	public void handleEvent(EventPayload payload) {
	}
}
