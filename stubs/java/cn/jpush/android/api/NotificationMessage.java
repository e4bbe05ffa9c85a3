// Stand-in for JPush's NotificationMessage (push service): a notification as delivered to the app.
package cn.jpush.android.api;

/**
 * This stub carries only title and content; JPush's NotificationMessage also carries fields such
 * as msgId and the notification extras.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;

    @Override
    public String toString() {
        return "NotificationMessage{title='" + notificationTitle + "', content='" + notificationContent + "'}";
    }
}
