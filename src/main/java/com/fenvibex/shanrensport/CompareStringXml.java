/*
 * Builds a filtered string resource file from a text list. A background thread reads the cache
 * file abc.txt line by line and, for each line, re-parses the asset strxx.xml, copying into
 * string1.xml every string entry whose text equals that line. One XmlSerializer and its output
 * stream are shared for the whole run. reorder opens the document and the resources root, readTxt
 * closes both after the last line, and only then is the stream flushed and closed.
 */
package com.fenvibex.shanrensport;

import android.text.TextUtils;
import android.util.Xml;

import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class CompareStringXml {
    /**
     * Opens the output and root tag on the calling thread, so an IOException from creating the
     * file reaches the caller before the dialog appears.
     */
    private void reorder(final MyActivity myActivity) throws IOException {
        File file = new File(FileUtil.getDiskCacheDir(myActivity), "string1.xml");
        final FileOutputStream fileOutputStream = new FileOutputStream(file);
        final XmlSerializer newSerializer = Xml.newSerializer();
        newSerializer.setOutput(fileOutputStream, "UTF-8");
        newSerializer.startDocument("UTF-8", true);
        newSerializer.startTag(null, "resources");
        myActivity.showDialog();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    CompareStringXml.this.readTxt(myActivity, newSerializer);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // readTxt catches its own exceptions, so this runs even after a failed read;
                    // only a failing flush or close leaves the dialog showing.
                    myActivity.runOnUiThread(myActivity::hideDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("xxxxxx" + e.getMessage());
                }
            }
        }.start();
    }

    // Writes every <string> entry of the stream whose text equals the given line
    public void getPersons(InputStream inputStream, String str, XmlSerializer xmlSerializer) throws Exception {
        XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
        newPullParser.setInput(inputStream, "UTF-8");
        int i = 0;
        int eventType = newPullParser.getEventType();
        // Event codes follow XmlPullParser: 0 start document, 1 end document, 2 start tag, 3 end
        // tag.
        while (eventType != 1) {
            // At the start of each parse, a line containing // is written as plain text between
            // xxx and yyy, once for every such line.
            if (eventType == 0) {
                if (str.contains("//")) {
                    xmlSerializer.text("xxx" + str + "yyy");
                }
            } else if (eventType == 2) {
                LogUtil.i("START_TAG:" + newPullParser.getName());
                if ("string".equals(newPullParser.getName())) {
                    // The first attribute is taken as the name; nextText moves the parser onto
                    // this element's end tag, so the next() below skips it and the end-tag branch
                    // never sees string elements.
                    String attributeValue = newPullParser.getAttributeValue(0);
                    String nextText = newPullParser.nextText();
                    if (str.equals(nextText)) {
                        LogUtil.e("有一样的:" + attributeValue + "\t" + nextText);
                        xmlSerializer.startTag(null, "string");
                        xmlSerializer.attribute(null, "name", attributeValue);
                        xmlSerializer.text(nextText);
                        xmlSerializer.endTag(null, "string");
                        // After a match, later end tags add no newline; for the line OK and the
                        // entry <string name="a">OK</string>, the entry is copied and the closing
                        // resources tag writes nothing.
                        i = 1;
                    }
                }
            } else if (eventType == 3) {
                // Without a match, each end tag reached, such as the closing resources tag, adds a
                // newline.
                if (TextUtils.isEmpty(str) || i == 0) {
                    xmlSerializer.text("\n");
                }
                LogUtil.e("END_TAG:" + newPullParser.getName());
            }
            eventType = newPullParser.next();
        }
    }

    private void readTxt(MyActivity myActivity, XmlSerializer xmlSerializer) {
        File file = new File(FileUtil.getDiskCacheDir(myActivity) + "/abc.txt");
        try (FileInputStream fileInputStream = new FileInputStream(file);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, "utf-8"))) {
            while (true) {
                String readLine = bufferedReader.readLine();
                // End of input closes the root and the document, which must happen before reorder
                // flushes the stream.
                if (readLine == null) {
                    xmlSerializer.endTag(null, "resources");
                    xmlSerializer.endDocument();
                    return;
                }
                LogUtil.e(readLine);
                // The asset is reopened for each line because every parse reads the stream to its
                // end.
                try (InputStream assetStream = myActivity.getAssets().open("strxx.xml")) {
                    getPersons(assetStream, readLine, xmlSerializer);
                }
            }
        } catch (Exception e) {
            LogUtil.e("ddddddd" + e.getMessage());
        }
    }
}
