// Stand-in for a native secret library that is not here (it holds hidden keys). The method stays
// native: under Robolectric it answers null, so nothing is encoded or decoded.
package com.renvozo.secret;

public class MtSecret {

    public static native String ToolMtEncode(String text, boolean desText);
}
