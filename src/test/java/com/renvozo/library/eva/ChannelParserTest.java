/*
 * Exercises ChannelParser and Eva's XML config reading with files built on the fly. The apk helper
 * writes a one-entry zip and, when given an ID, splices in an APK Signing Block that holds a
 * single ID-value pair. Tests pass these files to ChannelParser.getData, which fills a map, and
 * then read typed values through ChannelAppConfig. The cases cover type prefixes in the JSON keys,
 * a dimen without a unit, and files that must yield no channel.
 */
package com.renvozo.library.eva;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelParserTest {

    /**
     * The ID under which the channel JSON is stored. The foreign-block case uses a different ID to
     * show that other pairs are ignored.
     */
    private static final int CHANNEL_BLOCK_ID = 1905336632;

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private final Context mContext = RuntimeEnvironment.getApplication();

    /** A zip (the apk) with an APK Signing Block holding the given ID-value pair, or none. */
    private File apk(String name, Integer blockId, String value) throws Exception {
        ByteArrayOutputStream zipOut = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipOut)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex\n035".getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
        }
        byte[] zipBytes = zipOut.toByteArray();
        File file = mFolder.newFile(name);
        if (blockId == null) {
            Files.write(file.toPath(), zipBytes);
            return file;
        }
        // The zip has no comment, so the end-of-central-directory record is its last 22 bytes.
        // Offset 16 within that record holds the start of the central directory.
        int eocd = zipBytes.length - 22;
        ByteBuffer zipBuffer = ByteBuffer.wrap(zipBytes).order(ByteOrder.LITTLE_ENDIAN);
        int centralDir = zipBuffer.getInt(eocd + 16);

        byte[] valueBytes = value.getBytes(StandardCharsets.UTF_8);
        // The size field counts everything after itself: an 8-byte pair length, a 4-byte ID, the
        // value, the repeated 8-byte size and the 16-byte magic. A 10-byte value gives 46, and the
        // buffer is 54 bytes including the leading size.
        long blockSize = 8 + 4 + valueBytes.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) (8 + blockSize)).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize);
        // The pair length covers the 4-byte ID plus the value bytes.
        block.putLong(4 + valueBytes.length).putInt(blockId).put(valueBytes);
        block.putLong(blockSize);
        // The 16-byte magic closes the block, right after the repeated size.
        block.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));

        ByteBuffer out = ByteBuffer.allocate(zipBytes.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block goes directly in front of the central directory: file entries, then the block,
        // then the central directory and end record.
        out.put(zipBytes, 0, centralDir).put(block.array()).put(zipBytes, centralDir, zipBytes.length - centralDir);
        // The end record moves back by the block's length, and its central-directory offset is
        // rewritten to point past the block. Without this the parser would not find the block.
        out.putInt(eocd + block.capacity() + 16, centralDir + block.capacity());
        Files.write(file.toPath(), out.array());
        return file;
    }

    @Test
    public void channelIsReadFromTheChannelBlock() throws Exception {
        // The bool/ prefix makes show_rate a boolean value, and the plain channel key becomes the
        // channel.
        File apk = apk("google.apk", CHANNEL_BLOCK_ID, "{\"channel\":\"google\",\"bool/show_rate\":true}");
        Map<String, Object> data = new HashMap<>();

        ChannelParser.getData(mContext, apk, data, false);

        AppConfig config = new ChannelAppConfig(data);
        assertEquals("google", config.getChannel());
        assertTrue(config.getBoolean("show_rate", false));
    }

    @Test
    public void stringArrayUnderTheStringArrayPrefixIsRead() throws Exception {
        File apk = apk("hosts.apk", CHANNEL_BLOCK_ID, "{\"string-array/hosts\":[\"a\",\"b\"]}");
        Map<String, Object> data = new HashMap<>();

        ChannelParser.getData(mContext, apk, data, false);

        // The string-array/ prefix turns a JSON array into a String[] under the bare name.
        assertArrayEquals(new String[]{"a", "b"}, new ChannelAppConfig(data).getStringArray("hosts"));
    }

    @Test
    public void dimenWithoutUnitIsSkippedAndTheRestOfTheConfigIsRead() throws Exception {
        File config = mFolder.newFile("config.xml");
        Files.write(config.toPath(), ("<resources><dimen name=\"margin\">12</dimen>"
                + "<dimen name=\"padding\">4px</dimen><string name=\"host\">local</string></resources>")
                .getBytes(StandardCharsets.UTF_8));
        DisplayMetrics metrics = new DisplayMetrics();

        AppConfig appConfig = Eva.appConfig(config, null);

        // "12" has no unit and is skipped, so the default -1 comes back.
        assertEquals(-1f, appConfig.getDimension("margin", -1f, metrics), 0f);
        // px needs no density scaling, so default DisplayMetrics still give 4.
        assertEquals(4f, appConfig.getDimension("padding", -1f, metrics), 0f);
        // Reading the string after the skipped dimen shows that parsing went on.
        assertEquals("local", appConfig.getString("host"));
    }

    @Test
    public void noChannelFromUnsignedOrForeignOrMissingBlock() throws Exception {
        String json = "{\"channel\":\"google\"}";
        Map<String, Object> unsigned = new HashMap<>();
        // With the last argument true, the map stays empty even though the block has the channel
        // ID and value.
        ChannelParser.getData(mContext, apk("unsigned.apk", CHANNEL_BLOCK_ID, json), unsigned, true);
        assertTrue(unsigned.isEmpty());

        Map<String, Object> foreign = new HashMap<>();
        // The same JSON under a different ID gives no channel.
        ChannelParser.getData(mContext, apk("foreign.apk", 0x7109871a, json), foreign, false);
        assertNull(new ChannelAppConfig(foreign).getChannel());

        Map<String, Object> plain = new HashMap<>();
        // A zip with no signing block at all gives no channel.
        ChannelParser.getData(mContext, apk("plain.apk", null, null), plain, false);
        assertNull(new ChannelAppConfig(plain).getChannel());
    }
}
