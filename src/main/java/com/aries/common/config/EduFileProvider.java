package com.aries.common.config;

import androidx.core.content.FileProvider;

/**
 * 通过FileProvider设置隐式Intent的权限
 */
public class EduFileProvider extends FileProvider {
}
