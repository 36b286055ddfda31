/*
 * Checks the push-message service that the manifest registers, found by resolving the messaging
 * event action as the host does. It also checks the token log written when Menu starts.
 * Notifications are read back from Robolectric's notification manager shadow.
 */
package com.brasazo.fishdice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /** The service that the manifest registers for push messages, created as the host does. */
    private static FirebaseMessagingService messagingService() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // resolveService returns null when no service in the package handles this action, and the
        // next line then throws.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveService(event, 0);
        Class<? extends Service> service = Class.forName(found.serviceInfo.name).asSubclass(Service.class);
        return (FirebaseMessagingService) Robolectric.buildService(service).create().get();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aMessageWithANotificationBecomesOneThatOpensMenu() throws Exception {
        FirebaseMessagingService service = messagingService();
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("first")));
        // Two messages leave a single notification holding the second text, so a new message
        // replaces the one already shown.
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("second")));

        assertEquals(1, notifications().size());
        Notification shown = notifications().getNotification(0);
        assertEquals("second", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_launcher, shown.getSmallIcon().getResId());
        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // getSavedIntent gives the intent the PendingIntent wraps, which is the one that runs on a
        // tap.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Menu.class.getName(), opens.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TOP, a Menu already in the task is brought forward and the
        // activities above it are finished.
        assertTrue((opens.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aDataOnlyMessagePostsNothing() throws Exception {
        messagingService().onMessageReceived(new RemoteMessage(null));
        assertEquals(0, notifications().size());
    }

    @Test
    public void menuLogsTheInstanceTokenAtStart() throws Exception {
        MenuTest.launch();
        String token = FirebaseInstanceId.getInstance().getToken();
        // get(0) requires the token line to be the first entry under this tag, which is written
        // while Menu is created.
        assertEquals("New Token: " + token, ShadowLog.getLogsForTag("MyFirebaseInsIDService").get(0).msg);
    }
}
