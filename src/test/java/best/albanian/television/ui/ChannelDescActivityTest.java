/*
 * Loads the Sport category from the API stub with isPlayingApp set to "0", taps its first channel,
 * and expects the description screen to show the channel name and its text.
 */
package best.albanian.television.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import best.albanian.television.AppTestBase;

public class ChannelDescActivityTest extends AppTestBase {

    @Test
    public void channelOpensItsDescription() throws Exception {
        useApi();
        settings("isPlayingApp", "0");
        ChannelsActivity channels = ChannelsActivityTest.channels("2", "Sport");
        clickRow(channels.channelList, 0);
        ChannelDescActivity desc = follow(channels, ChannelDescActivity.class);
        assertEquals("Sport Live | Football, basketball and match highlights.", texts(desc.getWindow().getDecorView()));
    }
}
