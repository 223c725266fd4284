package com.zalridor.api.events;

/**
 * Blank class that can be subclassed for events published on the event bus.
 */
public class EventPayload {
}
