/*
 * Publish-subscribe contract: objects are bound and unbound as subscribers, and publish posts
 * event objects.
 */
package com.dradatix.tidy.domain.event;

public interface EventBus {

    void bind(Object obj);

    void unbind(Object obj);

    void publish(Object obj);
}
