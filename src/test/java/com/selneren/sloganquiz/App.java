package com.selneren.sloganquiz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Drives the app as its users do: from the launcher, through the intents that its screens send. */
final class App {
    private App() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher screen, found by the package manager through the manifest's MAIN/LAUNCHER entry. */
    static Activity launch() {
        return start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent that the app sent last, or fails when it sent none. */
    static Intent sent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Starts the screen that the app asked for last. */
    static Activity next() {
        return start(sent());
    }

    /** Runs the main looper's timers for the given time. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View view) {
        view.performClick();
        idle(0);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The row of a list, laid out on screen. */
    static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
