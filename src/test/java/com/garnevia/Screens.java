package com.garnevia;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens screens as Android does (create, start, resume) and, after each test, pauses those still
 * in front, as leaving them does: the controllers keep their state in static fields.
 */
public class Screens extends ExternalResource {
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    public <T extends Activity> T open(Class<T> type) {
        return open(type, null).get();
    }

    @Override
    protected void after() {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get().isResumed()) controller.pause();
        }
    }
}
