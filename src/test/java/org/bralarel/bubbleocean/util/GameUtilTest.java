/*
 * Launches the game with the static GameConfig.OPEN_LOG on, which the @After turns off again, and
 * reads the log lines tagged key_data_info: the first must equal GameUtil.getSignData for the
 * launched activity and begin with a fixed prefix, and the third must be an error-level key error
 * line.
 */
package org.bralarel.bubbleocean.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.lemontree.bubbleocean.device.Phone;
import com.zensabex.manager.GameConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameUtilTest {
    @After
    public void logOff() {
        GameConfig.OPEN_LOG = false;
    }

    @Test
    public void theSignatureCheckRunsAtStartOnThePhonesOwnCertificate() {
        GameConfig.OPEN_LOG = true;
        Phone phone = new Phone().launch();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("key_data_info");
        assertEquals(GameUtil.getSignData(phone.activity), logs.get(0).msg);
        assertTrue(logs.get(0).msg.startsWith("70686f6e65"));
        assertEquals(Log.ERROR, logs.get(2).type);
        assertEquals("---  KEY  ERROR ---", logs.get(2).msg);
    }
}
