/*
 * Each instance loads /system/build.prop into its own Properties table through the private
 * constructor, which newInstance wraps. getProperty then reads from that table and returns null
 * for a key the file lacks.
 */
package com.renvozo.pushkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system build properties, read from /system/build.prop.
 */
public class BuildProperties {
    private final Properties properties = new Properties();

    private BuildProperties() throws IOException {
        InputStream in = new FileInputStream(new File("/system/build.prop"));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
