/*
 * Provides a single Otto Bus per component, shared through @Singleton by every injected class.
 */
package com.app.pinealgland.injection;

import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    @Provides
    @Singleton
    Bus provideBus() {
        return new Bus();
    }
}
