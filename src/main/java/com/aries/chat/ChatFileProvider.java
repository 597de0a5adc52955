/*
 * Subclass of AndroidX FileProvider adding no members; FileProvider supplies all behavior.
 */
package com.aries.chat;

import androidx.core.content.FileProvider;

public class ChatFileProvider extends FileProvider {
}
