/*
 * The Dagger component, scoped @Singleton and built from AppModule. It fills the @Inject fields of
 * the two radio screens and the radio listener fragment. Each of these must call its matching
 * inject before it reads those fields.
 */
package com.app.pinealgland.injection;

import com.app.pinealgland.ui.listener.view.RadioListenerFragment;
import com.app.pinealgland.ui.songYu.radio.view.BaseRadioLiveActivity;
import com.app.pinealgland.ui.songYu.radio.view.RadioTopicActivity;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The one component of the app, built by AppApplication.
 */
@Singleton
@Component(modules = AppModule.class)
public interface ActivityComponent {
    void inject(BaseRadioLiveActivity activity);

    void inject(RadioTopicActivity activity);

    void inject(RadioListenerFragment fragment);
}
