package com.renvozo.library.util.io.thirdparty;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * 资源文件 res 目录
 * <p>
 * <ul>
 * 注意：
 * <li>资源文件路径取值：资源 ID（可使用 R 文件获取，如 R.raw.rect）
 * </ul>
 */
public class ResourceInputStreamOpener implements IInputStreamOpener {
    private final int mResourceID;

    public ResourceInputStreamOpener(int resourceId) {
        // This is a resource ID such as R.raw.x, not a path. An unknown ID fails only when open()
        // runs.
        this.mResourceID = resourceId;
    }

    @Override
    public InputStream open(Context context) throws IOException {
        // The raw resource opens through the context's Resources, so the result depends on the
        // current configuration.
        return context.getResources().openRawResource(mResourceID);
    }
}
