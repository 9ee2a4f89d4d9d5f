// Stand-in for the registrar of Firebase Messaging (see FirebaseMessaging here): gives the default
// FirebaseApp its messaging instance.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

public class FirebaseMessagingRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseMessaging.class)
                        .add(Dependency.required(FirebaseApp.class))
                        .factory(container -> new FirebaseMessaging(container.get(FirebaseApp.class)))
                        .build());
    }
}
