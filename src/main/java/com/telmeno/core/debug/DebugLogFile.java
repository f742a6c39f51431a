/*
 * Keeps one shared text file on external storage in which each line starts with an app id, so
 * several apps can write to it without losing each other's lines. appendLog does nothing unless
 * debug mode is on. It works out the path once, creates the file and its parent folders if they
 * are absent, then reads every line, drops the ones starting with the current app id, and rewrites
 * the file with the kept lines followed by the new line for this app.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogFile {
    /**
     * Null until the first call made in debug mode, then reused for the life of the process.
     */
    private static String logFilePath = null;
    /**
     * Written between the app id and the message, so each line reads app id, separator, message.
     */
    private static final String logSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Replaces this app's line in the debug file with the given value; other lines are kept.
    public static void appendLog(String msg){
        if (AdConfigManager.isDebug() == false){
            return;
        }
        if (logFilePath == null){
            logFilePath = Environment.getExternalStorageDirectory().toString()+ StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // A null or empty message leaves the file untouched.
        if (!TextUtils.isEmpty(msg)) {
            File debugFile = new File(logFilePath);
            if (!debugFile.exists()){
                debugFile.getParentFile().mkdirs();
                try {
                    debugFile.createNewFile();
                } catch (IOException e) {
                }
            }
            StringBuilder otherLog = new StringBuilder();
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(debugFile));
                String line = "";
                while((line = bufferedReader.readLine())!=null){
                    // Matching is by prefix only, so with app id "12" a line that starts with
                    // "123" is dropped as well.
                    if (line.startsWith(AdConfigManager.getAppId())==false){
                        otherLog.append(line).append("\n");
                    }
                }
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Opened with append set to false, so the file is truncated and rebuilt from the
                // kept lines. The new line gets no trailing newline, yet a later read still
                // returns it as the last line.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(debugFile, false));
                bufferedWriter.write(otherLog.toString());
                bufferedWriter.write(AdConfigManager.getAppId() + logSeparator + msg);
                bufferedWriter.flush();
                bufferedWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
