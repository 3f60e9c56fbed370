package com.renvozo.library.editor.model;

/**
 * 配置工厂的一些状态
 */
public class BaseFactoryConfig {
}
