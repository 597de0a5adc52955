/*
 * Stand-in for RongCloud IMKit's emoticon tab type (not served). The app only returns null lists
 * of tabs, so the stand-in's extension shows none and the type has no members.
 */
package io.rong.imkit.conversation.extension.component.emoticon;

public interface IEmoticonTab {
}
