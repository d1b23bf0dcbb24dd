// Stand-in for Baidu Mobile Statistics (analytics): records each event it is given to the log and
// as one line in <files dir>/stat_events.txt, so the result can be read. Nothing is sent.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public class StatService {
    public static final String EVENT_FILE = "stat_events.txt";

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        String line = eventId + "\t" + label + "\t" + acc + "\t" + attributes;
        Log.i("StatService", line);
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), EVENT_FILE), true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            Log.w("StatService", "event not recorded", e);
        }
    }
}
