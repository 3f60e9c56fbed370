/*
 * Reads an XML property list from a file path or, failing that, from the app's assets, and turns
 * it into nested MTDict objects. The public parse entry opens the stream. openPlist builds a DOM
 * document into the shared static xmlDocument, using a static DocumentBuilder created on first
 * use. The private parse then walks the root element's children. Arrays and dicts recurse through
 * parseArray and parseDict, and leaf elements become Java values in parseCustomValue. Because
 * xmlDocument is static and set by openPlist, the walk must run right after openPlist in the same
 * call.
 */
package com.renvozo.realtimefilter.parse;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MTPlistParser {
    private static final String END_LINE = "\r";
    public static final String TAG_ARRAY = "array";
    public static final String TAG_DATA = "data";
    public static final String TAG_DATE = "date";
    public static final String TAG_DICT = "dict";
    public static final String TAG_FALSE = "false";
    public static final String TAG_INTEGER = "integer";
    public static final String TAG_ITEM = "item";
    public static final String TAG_KEY = "key";
    public static final String TAG_REAL = "real";
    public static final String TAG_STRING = "string";
    public static final String TAG_TRUE = "true";
    /**
     * Created once on first use in openPlist and reused for every later parse.
     */
    private static DocumentBuilder xmlBuilder = null;
    /**
     * Holds the DOM of the most recent successful parse; the private parse reads it right after
     * openPlist fills it.
     */
    private static Document xmlDocument = null;

    /**
     * A path that exists on the file system wins over an asset of the same name. The asset manager
     * is only consulted when no such file exists, and null is returned if there is none. If
     * opening fails, the stream stays null and the inner parse returns null, so callers get null
     * for a missing or unreadable file.
     */
    public static MTDict parse(String filePath, AssetManager assetManager) {
        InputStream inputStream = null;
        MTDict dict = null;
        if (new File(filePath).exists()) {
            try {
                inputStream = new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (assetManager == null) {
            return null;
        } else {
            try {
                inputStream = assetManager.open(filePath);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        try {
            dict = parse(inputStream, filePath);
        } catch (ParserConfigurationException e3) {
            e3.printStackTrace();
        }
        return dict;
    }

    private static MTDict parse(InputStream plistIn, String filePath) throws ParserConfigurationException {
        MTDict plistDict = null;
        // openPlist returns null when the XML could not be parsed, which skips the walk below and
        // leaves the result null.
        plistIn = openPlist(plistIn, filePath);
        if (!(plistIn == null || xmlDocument == null)) {
            try {
                xmlDocument.normalize();
                NodeList rootNodes = xmlDocument.getDocumentElement().getChildNodes();
                if (rootNodes != null) {
                    int rootSize = rootNodes.getLength();
                    int i = 0;
                    int arrayID = 0;
                    while (i < rootSize) {
                        Node node = rootNodes.item(i);
                        String nodeName = node.getNodeName();
                        // Type 1 is Node.ELEMENT_NODE, so whitespace text and comments between
                        // elements are skipped.
                        if (node.getNodeType() == (short) 1) {
                            if (nodeName.equals(TAG_ARRAY)) {
                                // A root array becomes the result directly, since parseArray
                                // always returns an MTDict tagged as an array.
                                plistDict = (MTDict) parseArray(node);
                            } else if (nodeName.equals(TAG_DICT)) {
                                // Top-level dicts are collected into a synthetic array
                                if (plistDict == null) {
                                    plistDict = new MTDict();
                                    plistDict.key = TAG_ARRAY;
                                    plistDict.keyValue = new HashMap();
                                }
                                ((HashMap) plistDict.keyValue).put(TAG_ITEM + arrayID, parseDict(node));
                                arrayID++;
                            }
                        }
                        i++;
                    }
                }
                // The DOM parse has already consumed the stream; it is closed here on success and
                // in both handlers below on failure.
                if (plistIn != null) {
                    try {
                        plistIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (plistIn != null) {
                    try {
                        plistIn.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Throwable th2) {
                if (plistIn != null) {
                    try {
                        plistIn.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                throw th2;
            }
        }
        return plistDict;
    }

    /**
     * Each element child is stored under "item" plus its position among element children, so
     * <array><string>a</string><integer>5</integer></array> gives {item0: "a", item1: 5}. Text
     * nodes do not advance the counter. A null or non-element node yields an empty array MTDict.
     */
    private static final Object parseArray(Node node) {
        HashMap<String, Object> arrayDict = new HashMap();
        if (!(node == null || node.getNodeType() != (short) 1)) {
            NodeList nodeChilds = node.getChildNodes();
            int childNums = nodeChilds.getLength();
            int tvCursor = 0;
            for (int i = 0; i < childNums; i++) {
                Node childNode = nodeChilds.item(i);
                if (childNode.getNodeType() == (short) 1) {
                    String typeString = childNode.getNodeName();
                    String titleValue = childNode.getTextContent();
                    if (typeString.equals(TAG_DICT)) {
                        arrayDict.put(TAG_ITEM + tvCursor, parseDict(childNode));
                    } else if (typeString.equals(TAG_ARRAY)) {
                        arrayDict.put(TAG_ITEM + tvCursor, parseArray(childNode));
                    } else {
                        arrayDict.put(TAG_ITEM + tvCursor, parseCustomValue(typeString, titleValue));
                    }
                    tvCursor++;
                }
            }
        }
        return new MTDict(TAG_ARRAY, arrayDict);
    }

    /**
     * A key element only records the name, and the next value element is stored under it. A later
     * duplicate key overwrites the earlier value. A value that appears before any key is stored
     * under a null key, which HashMap accepts.
     */
    private static final Object parseDict(Node node) {
        NodeList nodeChilds = node.getChildNodes();
        int childNums = nodeChilds.getLength();
        HashMap<String, Object> dictDict = new HashMap();
        if (childNums > 0) {
            String tagKey = null;
            for (int i = 0; i < childNums; i++) {
                Node childNode = nodeChilds.item(i);
                if (childNode.getNodeType() == (short) 1) {
                    String typeString = childNode.getNodeName();
                    String titleValue = childNode.getTextContent();
                    if (typeString.equals(TAG_ARRAY)) {
                        dictDict.put(tagKey, parseArray(childNode));
                    } else if (typeString.equals(TAG_KEY)) {
                        tagKey = titleValue;
                    } else if (typeString.equals(TAG_DICT)) {
                        dictDict.put(tagKey, parseDict(childNode));
                    } else {
                        dictDict.put(tagKey, parseCustomValue(typeString, titleValue));
                    }
                }
            }
        }
        return new MTDict(TAG_DICT, dictDict);
    }

    /**
     * A string keeps its text, and a real also keeps its text unparsed, so callers convert reals
     * themselves. An integer goes through Integer.decode, which accepts hex such as 0x1F (31) and
     * reads a leading 0 as octal. Data and unknown tags give null. Any conversion error, such as
     * non-numeric integer text, is swallowed and also gives null.
     */
    private static Object parseCustomValue(String typeString, String tvalue) {
        Object retObj = null;
        try {
            if (!isTextEmpty(typeString)) {
                if (typeString.equals(TAG_STRING)) {
                    retObj = tvalue;
                } else if (typeString.equals(TAG_INTEGER)) {
                    retObj = Integer.decode(tvalue);
                } else if (typeString.equals(TAG_TRUE)) {
                    retObj = new Boolean(true);
                } else if (typeString.equals(TAG_FALSE)) {
                    retObj = new Boolean(false);
                } else if (typeString.equals(TAG_DATA)) {
                    retObj = null;
                } else if (typeString.equals(TAG_DATE)) {
                    retObj = strToDate(tvalue);
                } else if (typeString.equals(TAG_REAL)) {
                    retObj = tvalue;
                }
            }
        } catch (Exception e) {
        }
        return retObj;
    }

    /**
     * Replacing T with a space and dropping Z turns the plist's ISO timestamp into the yyyy-MM-dd
     * HH:mm:ss pattern. The text is read in the default time zone, and text that does not match
     * the pattern gives null.
     */
    private static Date strToDate(String str) {
        if (str != null) {
            str = str.replace("T", " ");
            str = str.replace("Z", "");
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(str);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * Only null, the empty string and a single space count as empty; two spaces or other
     * whitespace do not.
     */
    public static boolean isTextEmpty(String text) {
        return text == null || text.length() <= 0 || text.equals(" ");
    }

    /**
     * Returns false when the stream parses as XML, storing the DOM in xmlDocument, and true
     * otherwise. The stream is closed only when true is returned.
     */
    private static boolean detectCrypt(InputStream plistIn) {
        boolean cryptStatus = true;
        if (plistIn != null) {
            try {
                xmlDocument = xmlBuilder.parse(plistIn);
                cryptStatus = false;
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (Throwable th) {
                if (plistIn != null) {
                    try {
                        plistIn.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                throw th;
            }
        }
        if (!(plistIn == null || !cryptStatus)) {
            try {
                plistIn.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
        return cryptStatus;
    }

    /**
     * After a successful parse, returns the same stream still open for the caller to close. After
     * any parse or read failure, returns null.
     */
    private static InputStream openPlist(InputStream plistIn, String filePath) throws ParserConfigurationException {
        if (xmlBuilder == null) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Keep external entities and DTDs from being resolved where the parser supports it
            try {
                // A rejected setFeature throws, which skips the remaining features in this block
                // but does not stop the builder from being created.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException e) {
            }
            xmlBuilder = factory.newDocumentBuilder();
            factory.setIgnoringComments(true);
            factory.setIgnoringElementContentWhitespace(true);
            factory.setValidating(false);
        }
        if (plistIn != null) {
            try {
                try {
                    xmlDocument = xmlBuilder.parse(plistIn);
                } catch (SAXException e) {
                    e.printStackTrace();
                    plistIn.close();
                    plistIn = null;
                }
            } catch (IOException e2) {
                plistIn = null;
                e2.printStackTrace();
            } catch (Exception e3) {
                plistIn = null;
            }
        }
        return plistIn;
    }
}
