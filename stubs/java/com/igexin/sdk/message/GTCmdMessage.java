// Stand-in for Getui's command-result message (the app does not read it).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
