/*
 * Carries no data; subscribers react to the event type itself.
 */
package com.app.pinealgland.event;

public class CancelSmallLiveEvent {
}
