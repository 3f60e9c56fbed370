package com.renvozo.library.util.io.thirdparty;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * 资源文件 assets 目录
 * <p>
 * <ul>
 * 注意：
 * <li>资源文件路径取值：文件的「相对于 assets 的路径」，如 assets/a/b.png，路径取值即为 a/b.png
 * </ul>
 */
public class AssetInputStreamOpener implements IInputStreamOpener {
    /**
     * Relative to the assets root, e.g. "a/b.png" for assets/a/b.png; it is not checked until
     * open() runs.
     */
    private final String mAssetPath;

    public AssetInputStreamOpener(String assetPath) {
        this.mAssetPath = assetPath;
    }

    @Override
    public InputStream open(Context context) throws IOException {
        // Each call opens a new stream, and the caller must close it.
        return context.getAssets().open(mAssetPath);
    }
}
