/*
 * Lets an app configure the upload SDK by subclassing: the logging switch, test-environment flag
 * and default upload key must be implemented, while the client config, global config and
 * statistics callback have overridable defaults.
 */
package com.renvozo.mtuploader;

import com.renvozo.mtuploader.util.MtUploadStatisticsCallback;

/**
 * 用来方便配置MT_UPLOAD_SDK中的参数。
 * 配置方法为 继承该抽象工厂类，实现相应的方法。
 */

public abstract class AbsMtUploadConfigFactory {
    /**
     * 是否开启日志,可以在release版本下通过该接口来打开一些log
     *
     * @return true为开启, false为禁用
     */
    public abstract boolean getEnableLogger();

    /**
     * @return 是否为测试环境,测试环境和正式环境在请求token的时候区分,测试环境请求测试的服务器url，而正式环境请求正式的服务器url
     */
    public abstract boolean getRunEnvIsTest();

    /**
     * @return 返回默认的上传key
     */
    public abstract String getDefaultUploadKey();

    /**
     * @return 返回一个client的配置信息
     * 如果不重写该方法，那么会使用build的默认值创建一个配置
     */
    public UploadClientConfig createUploadClientConfig() {
        // Default client config named "main", with every other setting left at the builder's
        // defaults.
        return new UploadClientConfig.Builder("main").build();
    }

    /**
     * @return 返回全局的配置文件
     */
    public GlobalConfig createGlobalConfig() {
        return new GlobalConfig.Builder().build();
    }

    /**
     * @return 返回自定义的Statistics回调
     */
    public MtUploadStatisticsCallback getMtUploadStatisticCallback() {
        // Returning null supplies no statistics callback.
        return null;
    }
}
