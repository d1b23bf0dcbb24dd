/*
 * Checks the tutorial tab. Each of its five rows must start WxTutorialActivity with the int extra
 * "flag" set to 1 through 5. WxTutorialActivity, built with a given flag, must pick its own title
 * and step text and decide which of textView2 and gifImageView are visible. open() builds that
 * activity straight from an intent, without going through the tab.
 */
package com.tordevik.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tordevik.voice.fragment.TutorialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.PolicyHelper;

/** The third tab lists five tutorials, each opening its own screen. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Builds WxTutorialActivity and takes it through its lifecycle with an intent that carries
     * only the flag, the same extra the rows send.
     */
    private static WxTutorialActivity open(int flag) {
        return Robolectric.buildActivity(WxTutorialActivity.class,
                new Intent(Intent.ACTION_VIEW).putExtra("flag", flag)).setup().get();
    }

    @Test
    public void eachRowOpensItsTutorialWithItsFlag() {
        PolicyHelper.initialize(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabJiaocheng.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TutorialFragment tutorials = activity.tutorialFragment;
        View[] rows = {tutorials.rl1, tutorials.rl2, tutorials.rl3, tutorials.rl4, tutorials.rl5};
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        // The loop just above emptied the intents started while building MainActivity, so each
        // getNextStartedActivity here returns the intent of that row alone.
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WxTutorialActivity.class.getName(), intent.getComponent().getClassName());
            // Row i (counted from 0) must send flag i + 1, so rl1 gives 1 and rl5 gives 5. The 0
            // default only shows up if the extra is missing.
            assertEquals(i + 1, intent.getIntExtra("flag", 0));
        }
        assertEquals("游戏变声", tutorials.textView4.getText().toString());
    }

    @Test
    public void tutorialsShowTheirOwnTitleAndSteps() {
        // Flags 1, 2 and 5 cover three layouts: steps with both extra views shown, steps without
        // textView2, and textView2 without the gif.
        WxTutorialActivity one = open(1), two = open(2), five = open(5);
        assertEquals("发送语音消息到QQ或微信", one.textView.getText().toString());
        assertTrue(one.textView1.getText().toString().startsWith("1.点击列表第一个气泡"));
        assertEquals(View.VISIBLE, one.textView2.getVisibility());
        assertEquals(View.VISIBLE, one.gifImageView.getVisibility());

        assertEquals("分享语音包文件", two.textView.getText().toString());
        assertTrue(two.textView1.getText().toString().startsWith("1.点击列表第分享按钮"));
        assertEquals(View.GONE, two.textView2.getVisibility());

        assertEquals("游戏变声失败", five.textView.getText().toString());
        assertTrue(five.textView1.getText().toString().startsWith("原因："));
        assertEquals(View.VISIBLE, five.textView2.getVisibility());
        assertEquals(View.GONE, five.gifImageView.getVisibility());
    }
}
