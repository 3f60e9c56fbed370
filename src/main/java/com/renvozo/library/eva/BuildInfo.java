package com.renvozo.library.eva;

/**
 * Build metadata packaged alongside the app config; each getter may return null when the entry is
 * missing.
 */
public interface BuildInfo {
    /**
     * 构建时间
     *
     * @return 构造时间
     */
    String getBuildTimestamp();

    /**
     * 构建号
     *
     * @return 构建号
     */
    String getBuildNumber();

    /**
     * 构建类型
     *
     * @return 构建类型
     */
    String getBuildType();

    /**
     * 获取eva中打入的项目名称
     *
     * @return 项目名称
     */
    String getProjectName();
}
