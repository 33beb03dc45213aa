// Stand-in for Getui's notification message (the app does not read it).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
