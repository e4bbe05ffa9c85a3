/*
 * Opens the agreement screen with type 30, the same value the mine tab's about entry sends. It
 * waits for the title the server returns and checks that the WebView was given HTML containing the
 * expected text.
 */
package com.elvora.lifeserve.ui.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvora.lifeserve.AppTest;
import com.elvora.lifeserve.LooperWait;
import com.elvora.lifeserve.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest extends AppTest {

    @Test
    public void showsTheAgreementOfItsType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class).putExtra("type", "30");
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tvTitle);
        LooperWait.untilTrue(() -> title.getText().length() > 0);
        assertTrue(title.getText().toString().equals("关于我们"));
        WebView web = activity.findViewById(R.id.webView);
        // The content is loaded as data with a base URL, so the shadow's last load is inspected
        // rather than a rendered page.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("上门服务"));
    }
}
