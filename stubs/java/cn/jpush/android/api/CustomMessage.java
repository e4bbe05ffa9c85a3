// Stand-in for JPush's CustomMessage (push service): a custom message as delivered to the app.
package cn.jpush.android.api;

/**
 * This stub carries only title and message; JPush's CustomMessage also carries fields such as
 * messageId and extra.
 */
public class CustomMessage {
    public String title;
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{title='" + title + "', message='" + message + "'}";
    }
}
