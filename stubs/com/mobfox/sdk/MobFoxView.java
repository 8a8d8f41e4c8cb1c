// Stand-in for the ad SDK's banner view, which cannot be had here. MainActivity only declares a
// field of this type and calls nothing on it, so the stand-in shows no ads and has no members.
package com.mobfox.sdk;

/**
 * Extends only Object, unlike the SDK's view class, so no layout can hold it.
 */
public class MobFoxView {
}
