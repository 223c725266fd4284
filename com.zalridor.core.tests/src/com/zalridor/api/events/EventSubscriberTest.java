/*
 * Registers an EventSubscriber on a Guava EventBus, then posts one EventPayload and one plain
 * String. Only the payload may reach handleEvent, which shows that the subscriber receives
 * EventPayload events and ignores other types posted on the same bus.
 */
package com.zalridor.api.events;

import static org.junit.Assert.assertEquals;

import com.google.common.eventbus.EventBus;
import com.zalridor.api.events.handlers.EventSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventSubscriberTest {

	@Test
	public void subscriberReceivesPostedPayloads() {
		final List<EventPayload> received = new ArrayList<EventPayload>();
		EventBus bus = new EventBus();
		bus.register(new EventSubscriber() {
			@Override
			public void handleEvent(EventPayload payload) {
				received.add(payload);
			}
		});
		EventPayload payload = new EventPayload() {
		};
		bus.post(payload);
		bus.post("not a payload");
		assertEquals(Arrays.asList(payload), received);
	}
}
